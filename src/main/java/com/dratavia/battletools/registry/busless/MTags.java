/*
 * Builds item and block tag keys, either in the battletools namespace or under a given resource
 * location, and exposes them as constants in the nested holder classes.
 */
package com.dratavia.battletools.registry.busless;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class MTags {
    private static TagKey<Item> itemTag(String path) {
        return itemTag(ResourceLocation.fromNamespaceAndPath("battletools", path));
    }
    private static TagKey<Item> itemTag(ResourceLocation resourceLocation) {
        return ItemTags.create(resourceLocation);
    }
    private static TagKey<Block> blockTag(String path) {
        return blockTag(ResourceLocation.fromNamespaceAndPath("battletools", path));
    }
    private static TagKey<Block> blockTag(ResourceLocation resourceLocation) {
        return BlockTags.create(resourceLocation);
    }

    /**
     * Tag keys are only names. The members of each tag come from data files.
     */
    public class Items {
        public static final TagKey<Item> REMOTES = itemTag("remotes");

        /**
         * Points to a tag in the cobblemon namespace rather than one of this mod's own.
         */
        public static final TagKey<Item> POKEDEX_SCREEN = itemTag(ResourceLocation.fromNamespaceAndPath("cobblemon", "pokedex_screen"));
    }

    /**
     * Declares no block tags, so the blockTag helpers have no callers in this class.
     */
    public class Blocks {

    }
}
