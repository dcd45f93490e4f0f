// Stand-in for Minecraft: builds a shapeless crafting recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * Collects the result, ingredients and unlock criteria, then hands the recipe to the output as
 * JSON, where Minecraft's builder hands over a recipe object.
 */
public class ShapelessRecipeBuilder {
    private final RecipeCategory category;
    private final ItemLike result;
    private final int count;
    private final JsonArray ingredients = new JsonArray();
    private final Map<String, RecipeProvider.Criterion> criteria = new HashMap<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        ingredients.add(RecipeProvider.json("item", RecipeProvider.id(item)));
        return this;
    }

    public ShapelessRecipeBuilder unlockedBy(String name, RecipeProvider.Criterion criterion) {
        criteria.put(name, criterion);
        return this;
    }

    /**
     * Saves even with no unlock criterion, unlike Minecraft, whose builder throws
     * IllegalStateException when none was given.
     */
    public void save(RecipeOutput output, String id) {
        var json = RecipeProvider.recipe("shapeless", category, result, count, criteria);
        json.add("ingredients", ingredients);
        output.accept(ResourceLocation.parse(id), json);
    }
}
