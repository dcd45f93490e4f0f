// Stand-in for NeoForge: a model being generated (parent, textures, render type).
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    private final ExistingFileHelper existingFileHelper;
    final JsonObject json = new JsonObject();
    private final JsonObject textures = new JsonObject();

    protected ModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        super(location);
        this.existingFileHelper = existingFileHelper;
    }

    /**
     * Unlike NeoForge, which asserts that the parent model exists, this stub accepts any parent
     * without checking it.
     */
    public T parent(ModelFile parent) {
        json.addProperty("parent", parent.getLocation().toString());
        return (T) this;
    }

    /** Fails unless assets/<ns>/textures/<path>.png exists. */
    public T texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, "textures", ".png")) throw new IllegalArgumentException("Texture " + texture + " does not exist");
        textures.addProperty(key, texture.toString());
        json.add("textures", textures);
        return (T) this;
    }

    public T renderType(String renderType) {
        json.addProperty("render_type", ResourceLocation.parse(renderType).toString());
        return (T) this;
    }
}
