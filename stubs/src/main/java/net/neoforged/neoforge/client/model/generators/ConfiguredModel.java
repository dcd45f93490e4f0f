// Stand-in for NeoForge: a model as a blockstate variant uses it, with its rotation.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    final JsonObject json = new JsonObject();

    /** {"model": id}, plus "x" and "y" unless 0. */
    public ConfiguredModel(ModelFile model, int rotationX, int rotationY) {
        // Rotations are written unchecked here; NeoForge's ConfiguredModel rejects any not 0, 90,
        // 180 or 270.
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ModelFile model;
        private int rotationX;
        private int rotationY;

        public Builder modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public Builder rotationX(int rotationX) {
            this.rotationX = rotationX;
            return this;
        }

        public Builder rotationY(int rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        public ConfiguredModel[] build() {
            return new ConfiguredModel[] {new ConfiguredModel(model, rotationX, rotationY)};
        }
    }
}
