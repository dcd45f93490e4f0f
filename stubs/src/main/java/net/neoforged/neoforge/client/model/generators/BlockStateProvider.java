// Stand-in for NeoForge: generates blockstates to assets/<ns>/blockstates/, with block and item models.
package net.neoforged.neoforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final ModelProvider<BlockModelBuilder> blockModels;
    private final ModelProvider<ItemModelBuilder> itemModels;
    private final Map<Block, VariantBlockStateBuilder> states = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.blockModels = new ModelProvider<>(output, modid, "block", BlockModelBuilder::new, existingFileHelper);
        this.itemModels = new ModelProvider<>(output, modid, "item", ItemModelBuilder::new, existingFileHelper);
    }

    protected abstract void registerStatesAndModels();

    public ModelProvider<BlockModelBuilder> models() {
        return blockModels;
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return states.computeIfAbsent(block, VariantBlockStateBuilder::new);
    }

    /** The block's item model, with the given model as parent. */
    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels.getBuilder(key(block).toString()).parent(model);
    }

    public void simpleBlock(Block block, ModelFile model) {
        // Writes one variant per possible state, all with the same model; NeoForge's simpleBlock
        // writes a single variant with an empty key instead.
        allStates(block, state -> ConfiguredModel.builder().modelFile(model).build());
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    public ModelFile cubeAll(Block block) {
        return blockModels.cubeAll(key(block).toString(), key(block).withPrefix("block/"));
    }

    /** Turned about y by the facing's angle plus angleOffset. */
    public void horizontalBlock(Block block, ModelFile model, int angleOffset) {
        allStates(block, state -> ConfiguredModel.builder().modelFile(model)
                .rotationY(((int) state.getValue(HorizontalDirectionalBlock.FACING).toYRot() + angleOffset) % 360).build());
    }

    /** axis=y: vertical; axis=z: horizontal tipped 90 about x; axis=x: that turned 90 about y. */
    public void axisBlock(RotatedPillarBlock block, ModelFile vertical, ModelFile horizontal) {
        allStates(block, state -> {
            String values = state.getPropertiesString();
            boolean x = values.contains("axis=x");
            return x || values.contains("axis=z") ? ConfiguredModel.builder().modelFile(horizontal).rotationX(90).rotationY(x ? 90 : 0).build()
                    : ConfiguredModel.builder().modelFile(vertical).build();
        });
    }

    private void allStates(Block block, Function<BlockState, ConfiguredModel[]> models) {
        for (BlockState state : block.getStateDefinition().getPossibleStates()) getVariantBuilder(block).set(state.getPropertiesString(), models.apply(state));
    }

    private static ResourceLocation key(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    @Override
    public void run() throws IOException {
        registerStatesAndModels();
        for (Map.Entry<Block, VariantBlockStateBuilder> state : states.entrySet()) {
            DataProvider.saveStable(state.getValue().toJson(), output.json("assets", "blockstates", key(state.getKey())));
        }
        blockModels.run();
        itemModels.run();
    }
}
