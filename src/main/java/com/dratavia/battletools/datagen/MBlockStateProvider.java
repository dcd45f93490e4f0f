/*
 * Generates blockstate files and item models for the victory beacon and the battle observer,
 * reusing hand-made model files. Each of the two *WithItemExisting methods builds a function that
 * picks a model from one state property and a Y rotation from the facing. It hands that function
 * to a helper, which walks every possible state and registers one variant per distinct pair of
 * that property and facing. The block item then points at a fixed inventory model. The remaining
 * helpers wrap the provider's stock patterns: cube-all, existing model, horizontal, pillar and
 * cross.
 */
package com.dratavia.battletools.datagen;

import com.dratavia.battletools.block.VictoryBeaconBlock;
import com.dratavia.battletools.registry.MBlocks;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.client.model.generators.BlockModelBuilder;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.client.model.generators.VariantBlockStateBuilder;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

public class MBlockStateProvider extends BlockStateProvider {

    public static final String BLOCK_FOLDER = "block/";

    public MBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // Model and texture locations below resolve in the battletools namespace.
        super(output, "battletools", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        victoryBlockFacingWithItemExisting(MBlocks.VICTORY_BEACON);
        poweredBlockFacingWithItemExisting(MBlocks.BATTLE_OBSERVER);
    }

    private void victoryBlockFacingWithItemExisting(DeferredBlock<?> block) {
        // The "_off" model doubles as the item model. getExistingFile needs the model to already
        // exist among the known resources.
        ModelFile inv = this.models().getExistingFile(block.getId().withSuffix("_off"));
        // Model names append '_' plus the state's serialized name. Rotation is (toYRot + 180) %
        // 360: north 180 gives 0, south gives 180, east 270 gives 90, and west gives 270.
        this.victoryBlockFacingHelper(block.get(), state -> ConfiguredModel.builder().modelFile(
                this.models().getExistingFile(block.getId().withSuffix('_'+state.getValue(VictoryBeaconBlock.VICTORY_STATE).getSerializedName())))
                .rotationY(((int)state.getValue(HorizontalDirectionalBlock.FACING).toYRot()+180)%360).build());
        this.simpleBlockItem(block.get(), inv);
    }

    private void victoryBlockFacingHelper(Block block, Function<BlockState, ConfiguredModel[]> modelFunc) {
        VariantBlockStateBuilder builder = this.getVariantBuilder(block);
        // Other properties can make several full states share one pair of values. The set lets
        // only the first of them assign models, so each partial state is set once.
        Set<VariantBlockStateBuilder.PartialBlockstate> set = new HashSet<>();
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            VariantBlockStateBuilder.PartialBlockstate partial = builder.partialState()
                    .with(VictoryBeaconBlock.VICTORY_STATE, state.getValue(VictoryBeaconBlock.VICTORY_STATE))
                    .with(HorizontalDirectionalBlock.FACING, state.getValue(HorizontalDirectionalBlock.FACING));
            if (set.add(partial)){
                builder.setModels(partial, modelFunc.apply(state));
            }
        }
    }

    private void poweredBlockFacingWithItemExisting(DeferredBlock<?> block) {
        // The unpowered model is used for the item.
        ModelFile inv = this.models().getExistingFile(block.getId().withSuffix("_unpowered"));
        // Picks _powered or _unpowered from POWERED, with the same facing rotation as the victory
        // beacon.
        this.poweredBlockFacingHelper(block.get(), state -> ConfiguredModel.builder().modelFile(
                        this.models().getExistingFile(block.getId().withSuffix(
                                state.getValue(BlockStateProperties.POWERED) ?
                                        "_powered" :
                                        "_unpowered"
                        )))
                .rotationY(((int)state.getValue(HorizontalDirectionalBlock.FACING).toYRot()+180)%360).build());
        this.simpleBlockItem(block.get(), inv);
    }

    private void poweredBlockFacingHelper(Block block, Function<BlockState, ConfiguredModel[]> modelFunc) {
        VariantBlockStateBuilder builder = this.getVariantBuilder(block);
        Set<VariantBlockStateBuilder.PartialBlockstate> set = new HashSet<>();
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            VariantBlockStateBuilder.PartialBlockstate partial = builder.partialState()
                    .with(BlockStateProperties.POWERED, state.getValue(BlockStateProperties.POWERED))
                    .with(HorizontalDirectionalBlock.FACING, state.getValue(HorizontalDirectionalBlock.FACING));
            if (set.add(partial)){
                builder.setModels(partial, modelFunc.apply(state));
            }
        }
    }

    private void blockWithItem(DeferredBlock<?> block) {
        // cubeAll builds a cube using the texture named after the block.
        this.simpleBlockWithItem(block.get(), this.cubeAll(block.get()));
    }

    private void blockWithItemExisting(DeferredBlock<?> block) {
        ModelFile file = this.models().getExistingFile(block.getId());
        this.simpleBlockWithItem(block.get(), file);
    }

    private void directionalBlockWithItem(DeferredBlock<?> block) {
        ModelFile file = this.models().getExistingFile(block.getId());
        this.simpleBlockItem(block.get(), file);
        // Reuses the existing model for every horizontal facing, with 0 as the angle offset.
        this.horizontalBlock(block.get(), file, 0);
    }

    private void axisBlockWithItem(DeferredBlock<RotatedPillarBlock> block) {
        // Both models share block/<name>_side and block/<name>_end. The item takes the vertical
        // model.
        BlockModelBuilder side = this.models().cubeColumn(block.getRegisteredName(), block.getId().withPrefix(BLOCK_FOLDER).withSuffix("_side"), block.getId().withPrefix(BLOCK_FOLDER).withSuffix("_end"));
        BlockModelBuilder sideH = this.models().cubeColumnHorizontal(block.getRegisteredName(), block.getId().withPrefix(BLOCK_FOLDER).withSuffix("_side"), block.getId().withPrefix(BLOCK_FOLDER).withSuffix("_end"));
        this.axisBlock(block.get(), side, sideH);
        this.simpleBlockItem(block.get(), side);
    }

    private void cross(DeferredBlock<?> block) {
        // The cross model is given the cutout render type.
        this.simpleBlock(block.get(), this.models().cross(block.getRegisteredName(), block.getId().withPrefix(BLOCK_FOLDER)).renderType("cutout"));
    }
}
