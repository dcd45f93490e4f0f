/*
 * Generates crafting recipes. remote() adds one column recipe per apricorn colour, giving seven
 * coloured remotes. Two shaped recipes build the victory beacon and the battle observer, unlocked
 * once the player holds an item from the remotes tag. Each recipe is saved under its result's item
 * id. compactedItemRecipe adds a 3×3 pack/unpack pair.
 */
package com.dratavia.battletools.datagen;

import com.cobblemon.mod.common.CobblemonItems;
import com.dratavia.battletools.item.MarkerSpawnerItem;
import com.dratavia.battletools.registry.MItems;
import com.dratavia.battletools.registry.busless.MTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;
import net.neoforged.neoforge.registries.DeferredItem;

public class MRecipeProvider extends RecipeProvider implements IConditionBuilder {

    public MRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildRecipes(RecipeOutput recipeOutput) {

        // Each apricorn colour yields the remote of the same colour. The plain POSER_REMOTE gets
        // no recipe here.
        this.remote(CobblemonItems.RED_APRICORN, MItems.RED_POSER_REMOTE, recipeOutput);
        this.remote(CobblemonItems.YELLOW_APRICORN, MItems.YELLOW_POSER_REMOTE, recipeOutput);
        this.remote(CobblemonItems.GREEN_APRICORN, MItems.GREEN_POSER_REMOTE, recipeOutput);
        this.remote(CobblemonItems.BLUE_APRICORN, MItems.BLUE_POSER_REMOTE, recipeOutput);
        this.remote(CobblemonItems.PINK_APRICORN, MItems.PINK_POSER_REMOTE, recipeOutput);
        this.remote(CobblemonItems.BLACK_APRICORN, MItems.BLACK_POSER_REMOTE, recipeOutput);
        this.remote(CobblemonItems.WHITE_APRICORN, MItems.WHITE_POSER_REMOTE, recipeOutput);


        // Rows: iron-glass-iron, copper-torch-copper, redstone-stone-redstone.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, MItems.VICTORY_BEACON)
                .pattern("IGI")
                .pattern("CTC")
                .pattern("#S#")
                .define('#', Items.REDSTONE)
                .define('C', Items.COPPER_INGOT)
                .define('I', Items.IRON_INGOT)
                .define('T', Items.REDSTONE_TORCH)
                .define('G', Items.GLASS)
                .define('S', Items.STONE)
                .unlockedBy("has_remote", has(MTags.Items.REMOTES))
                .save(recipeOutput, MItems.VICTORY_BEACON.getId());
        // Matches the victory beacon except for the bottom row, stone-redstone-stone, so the two
        // grids never match the same input.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, MItems.BATTLE_OBSERVER)
                .pattern("IGI")
                .pattern("CTC")
                .pattern("S#S")
                .define('#', Items.REDSTONE)
                .define('C', Items.COPPER_INGOT)
                .define('I', Items.IRON_INGOT)
                .define('T', Items.REDSTONE_TORCH)
                .define('G', Items.GLASS)
                .define('S', Items.STONE)
                .unlockedBy("has_remote", has(MTags.Items.REMOTES))
                .save(recipeOutput, MItems.BATTLE_OBSERVER.getId());
    }

    private void remote(ItemLike apricorn, DeferredItem<MarkerSpawnerItem> remote, RecipeOutput recipeOutput) {
        // A one-wide column: a screen from the tag on top, copper in the middle, the apricorn at
        // the bottom. A one-wide shaped pattern fits in any column of the grid. The recipe unlocks
        // once the player has copper.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, remote)
                .pattern("S")
                .pattern("C")
                .pattern("A")
                .define('S', MTags.Items.POKEDEX_SCREEN)
                .define('C', Items.COPPER_INGOT)
                .define('A', apricorn)
                .unlockedBy("has_copper", has(Items.COPPER_INGOT))
                .save(recipeOutput, remote.getId());
    }

    private void compactedItemRecipe(RecipeCategory category, ItemLike compact, ItemLike item, RecipeOutput recipeOutput) {
        // Only registry paths are used, so the ids drop the items' namespaces. For example,
        // compact iron_block and item iron_ingot give battletools:iron_block_from_iron_ingot and
        // battletools:iron_ingot_from_iron_block.
        String itemname = BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
        String compactname = BuiltInRegistries.ITEM.getKey(compact.asItem()).getPath();

        ShapedRecipeBuilder.shaped(category, compact)
                .pattern("###")
                .pattern("###")
                .pattern("###")
                .define('#', item)
                .unlockedBy("has_"+itemname, has(item))
                .save(recipeOutput, "battletools:"+compactname+"_from_"+itemname);

        // The reverse recipe turns one compact item back into 9 items, matching the nine slots of
        // the shaped pattern.
        ShapelessRecipeBuilder.shapeless(category, item, 9)
                .requires(compact)
                .unlockedBy("has_"+compactname, has(compact))
                .save(recipeOutput, "battletools:"+itemname+"_from_"+compactname);
    }
}
