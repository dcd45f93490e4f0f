// Stand-in for Minecraft: a recipe's recipe book category.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    MISC
}
