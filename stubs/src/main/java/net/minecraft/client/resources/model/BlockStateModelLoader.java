// Stand-in for Minecraft: reads blockstates/<block>.json and maps each state to its variant's model.
package net.minecraft.client.resources.model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class BlockStateModelLoader {
    private final Map<ModelResourceLocation, BakedModel> models;
    private final ProfilerFiller profiler;

    public BlockStateModelLoader(Map<ModelResourceLocation, BakedModel> models, ProfilerFiller profiler) {
        this.models = models;
        this.profiler = profiler;
    }

    public void loadAllBlockStates() {
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
            profiler.push(id.toString());
            loadBlockStateDefinitions(id, BuiltInRegistries.BLOCK.get(id).getStateDefinition());
            profiler.pop();
        }
    }

    /** A state takes the first variant whose "k=v" pairs it all has ("" fits every state) and whose model file exists. */
    private void loadBlockStateDefinitions(ResourceLocation blockStateId, StateDefinition<Block, BlockState> stateDefinition) {
        URL url = resource(blockStateId.getNamespace(), "blockstates/" + blockStateId.getPath());
        if (url == null) return;
        JsonObject variants;
        try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            variants = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("variants");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Multipart block states load nothing here; Minecraft builds their models from the
        // "multipart" list.
        if (variants == null) return;
        for (BlockState state : stateDefinition.getPossibleStates()) {
            String properties = state.getPropertiesString();
            List<String> pairs = List.of(properties.split(","));
            for (Map.Entry<String, JsonElement> variant : variants.entrySet()) {
                if (!variant.getKey().isEmpty() && !pairs.containsAll(List.of(variant.getKey().split(",")))) continue;
                JsonElement value = variant.getValue();
                // Only the first entry of a weighted list is taken here; Minecraft chooses among
                // all of them by weight.
                if (value.isJsonArray()) value = value.getAsJsonArray().get(0);
                // Rotation keys such as x, y and uvlock are ignored here; Minecraft applies them
                // to the model.
                ResourceLocation model = ResourceLocation.parse(value.getAsJsonObject().get("model").getAsString());
                if (resource(model.getNamespace(), "models/" + model.getPath()) != null) {
                    models.put(new ModelResourceLocation(blockStateId, properties), new BakedModel(model));
                }
                break;
            }
        }
    }

    private static URL resource(String namespace, String path) {
        return BlockStateModelLoader.class.getClassLoader().getResource("assets/" + namespace + "/" + path + ".json");
    }
}
