// Stand-in for Minecraft: writes the recipes a subclass builds to data/<ns>/recipe/<path>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput recipeOutput);

    @Override
    public void run() {
        registries.join();
        // Writes no unlock advancements and lets a repeated id overwrite the file; Minecraft
        // writes an advancement per recipe and throws on a duplicate recipe id.
        buildRecipes((id, recipe) -> {
            try {
                DataProvider.saveStable(recipe, output.json("data", "recipe", id));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** An unlock criterion (the player has this); criteria only unlock, so they are not written. */
    protected static Criterion has(ItemLike item) {
        return new Criterion(id(item));
    }

    protected static Criterion has(TagKey<Item> tag) {
        return new Criterion("#" + tag.location());
    }

    public record Criterion(String has) {
    }

    static String id(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).toString();
    }

    static JsonObject json(String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return json;
    }

    /** A crafting recipe's type, category and result; fails without criteria, as the game does. */
    static JsonObject recipe(String type, RecipeCategory category, ItemLike result, int count, Map<String, Criterion> criteria) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe for " + id(result));
        JsonObject json = json("type", "minecraft:crafting_" + type);
        json.addProperty("category", category.name().toLowerCase(java.util.Locale.ROOT));
        JsonObject out = json("id", id(result));
        out.addProperty("count", count);
        json.add("result", out);
        return json;
    }
}
