/*
 * Makes the model loader also load block-state definitions for battletools:poke_marker, which has
 * no real block behind it. After loadAllBlockStates finishes, each entry of EXTRA_DEFINITIONS is
 * passed to the loader's own loadBlockStateDefinitions inside a profiler section named
 * extra_definitions.
 */
package com.dratavia.battletools.mixin.itemframelite;

import java.util.Map;

import net.minecraft.client.resources.model.BlockStateModelLoader;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockStateModelLoader.class)
public class MyForcedBlockState {
    @Shadow @Final private ProfilerFiller profiler;

    // Fake block state definition so the marker's variant models get loaded
    @Unique private static final StateDefinition<Block, BlockState> MARKER_FAKE_DEFINITION = new StateDefinition.Builder<Block, BlockState>(Blocks.AIR)
    .add(BooleanProperty.create("trainer"))
    .add(BooleanProperty.create("main"))
    .add(IntegerProperty.create("actor", 0, 2))
    .create(Block::defaultBlockState, BlockState::new);
    
    @Unique private static final Map<ResourceLocation, StateDefinition<Block, BlockState>> EXTRA_DEFINITIONS = Map.of(
        ResourceLocation.fromNamespaceAndPath("battletools", "poke_marker"), MARKER_FAKE_DEFINITION);

    /**
     * Shadow of the loader's private method; the empty body is replaced by the real one when the
     * mixin is applied.
     */
    @Shadow private void loadBlockStateDefinitions(ResourceLocation blockStateId, StateDefinition<Block, BlockState> stateDefinition) {
    }
    
    @Inject(method = "loadAllBlockStates", at = @At("TAIL"))
    private void loadExtraDefinitions(CallbackInfo callbackInfo) {
        // Push and pop must stay paired so the profiler's section stack is left as it was found.
        this.profiler.push("extra_definitions");
        EXTRA_DEFINITIONS.forEach(this::loadBlockStateDefinitions);
        this.profiler.pop();
    }
}
