// Stand-in for Minecraft: the loaded models by variant; anything not loaded is the missing model.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.profiling.ProfilerFiller;

public class ModelManager {
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();

    public BakedModel getModel(ModelResourceLocation id) {
        return models.getOrDefault(id, BakedModel.MISSING);
    }

    /** Forgets the models, then loads every registered block's block state file. */
    public void loadModels() {
        models.clear();
        new BlockStateModelLoader(models, new ProfilerFiller()).loadAllBlockStates();
    }
}
