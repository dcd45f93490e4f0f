// Stand-in for Minecraft: a baked model, known here by the id of its model file.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation id) {
    public static final BakedModel MISSING = new BakedModel(ResourceLocation.withDefaultNamespace("builtin/missing"));
}
