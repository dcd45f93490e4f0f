// Stand-in for NeoForge: a block's blockstate file, one variant per set of property values.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {
    private final Block owner;
    private final JsonObject variants = new JsonObject();

    VariantBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    public PartialBlockstate partialState() {
        return new PartialBlockstate(owner);
    }

    public VariantBlockStateBuilder setModels(PartialBlockstate state, ConfiguredModel... models) {
        set(state.toString(), models);
        return this;
    }

    void set(String variant, ConfiguredModel[] models) {
        JsonArray array = new JsonArray();
        for (ConfiguredModel model : models) array.add(model.json);
        // A variant that is set a second time silently replaces the earlier one here, whereas
        // NeoForge rejects a state that already has models.
        variants.add(variant, models.length == 1 ? array.get(0) : array);
    }

    /** {"variants": {...}}. */
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }

    /** Some of a block's property values, "k=v" sorted by name; equal when block and values are. */
    public static class PartialBlockstate {
        private final Block owner;
        private final Map<String, String> values = new TreeMap<>();

        PartialBlockstate(Block owner) {
            this.owner = owner;
        }

        public <T extends Comparable<T>> PartialBlockstate with(Property<T> property, T value) {
            if (!owner.getStateDefinition().getProperties().contains(property)) throw new IllegalArgumentException(property + " is not a property of " + owner);
            // Setting the same property twice overwrites its value here, whereas NeoForge throws
            // instead.
            values.put(property.getName(), property.getName(value));
            return this;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PartialBlockstate partial && partial.owner == owner && partial.values.equals(values);
        }

        @Override
        public int hashCode() {
            return Objects.hash(owner, values);
        }

        @Override
        public String toString() {
            return String.join(",", values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toList());
        }
    }
}
