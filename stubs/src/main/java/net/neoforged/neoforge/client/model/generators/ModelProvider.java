// Stand-in for NeoForge: generates the models of one folder (block/ or item/) to assets/<ns>/models/.
package net.neoforged.neoforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final String folder;
    private final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    private final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, T> generated = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder, BiFunction<ResourceLocation, ExistingFileHelper, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    /**
     * The body is empty here, whereas NeoForge declares this method abstract, so subclasses there
     * must override it.
     */
    protected void registerModels() {
    }

    /** "ns:path" or "path" (this mod's); a path without a folder goes into this provider's. */
    private ResourceLocation location(String path) {
        ResourceLocation id = path.contains(":") ? ResourceLocation.parse(path) : ResourceLocation.fromNamespaceAndPath(modid, path);
        return id.getPath().contains("/") ? id : id.withPrefix(folder + "/");
    }

    public T getBuilder(String path) {
        // NeoForge also records a new model with the file helper so that later existence checks
        // find it. This stub does not, so getExistingFile fails for a model generated in the same
        // run.
        return generated.computeIfAbsent(location(path), id -> factory.apply(id, existingFileHelper));
    }

    public ModelFile getExistingFile(ResourceLocation path) {
        return new ModelFile.ExistingModelFile(location(path.toString()), existingFileHelper);
    }

    private T withParent(String name, String parent) {
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile("minecraft:block/" + parent));
    }

    public T cubeAll(String name, ResourceLocation texture) {
        return withParent(name, "cube_all").texture("all", texture);
    }

    public T cubeColumn(String name, ResourceLocation side, ResourceLocation end) {
        return withParent(name, "cube_column").texture("side", side).texture("end", end);
    }

    public T cubeColumnHorizontal(String name, ResourceLocation side, ResourceLocation end) {
        return withParent(name, "cube_column_horizontal").texture("side", side).texture("end", end);
    }

    public T cross(String name, ResourceLocation cross) {
        return withParent(name, "cross").texture("cross", cross);
    }

    @Override
    public void run() throws IOException {
        registerModels();
        for (Map.Entry<ResourceLocation, T> model : generated.entrySet()) {
            DataProvider.saveStable(model.getValue().json, output.json("assets", "models", model.getKey()));
        }
    }
}
