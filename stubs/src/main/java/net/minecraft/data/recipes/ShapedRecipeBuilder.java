// Stand-in for Minecraft: builds a shaped crafting recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final ItemLike result;
    private final JsonArray pattern = new JsonArray();
    private final JsonObject key = new JsonObject();
    private final Map<String, RecipeProvider.Criterion> criteria = new HashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result;
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result);
    }

    public ShapedRecipeBuilder pattern(String row) {
        pattern.add(row);
        return this;
    }

    /**
     * A repeated symbol or a space is accepted here; Minecraft throws for both.
     */
    public ShapedRecipeBuilder define(char symbol, ItemLike item) {
        key.add(String.valueOf(symbol), RecipeProvider.json("item", RecipeProvider.id(item)));
        return this;
    }

    public ShapedRecipeBuilder define(char symbol, TagKey<Item> tag) {
        key.add(String.valueOf(symbol), RecipeProvider.json("tag", tag.location().toString()));
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, RecipeProvider.Criterion criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(RecipeOutput output, String id) {
        save(output, ResourceLocation.parse(id));
    }

    /** Fails unless the pattern's symbols and the defined ones are the same. */
    public void save(RecipeOutput output, ResourceLocation id) {
        JsonObject used = new JsonObject();
        pattern.forEach(row -> row.getAsString().replace(" ", "").chars().forEach(c -> used.add(Character.toString(c), key.get(Character.toString(c)))));
        // Rows of unequal width pass here, though Minecraft rejects them.
        if (!used.equals(key)) throw new IllegalStateException("Pattern and key differ in " + id);
        // The count is always 1 here; Minecraft's shaped builder can take another.
        JsonObject json = RecipeProvider.recipe("shaped", category, result, 1, criteria);
        json.add("pattern", pattern);
        json.add("key", key);
        output.accept(id, json);
    }
}
