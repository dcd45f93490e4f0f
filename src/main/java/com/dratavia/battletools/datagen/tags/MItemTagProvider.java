/*
 * Generates the item tag data for the "battletools" namespace, putting the eight poser remote
 * items into the remotes tag so the marker entity and its renderer can recognise any remote with
 * one tag check. The constructor hands the pack output, registry lookup and block tag lookup to
 * the base provider, which calls addTags during data generation.
 */
package com.dratavia.battletools.datagen.tags;

import com.dratavia.battletools.registry.MItems;
import com.dratavia.battletools.registry.busless.MTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class MItemTagProvider extends ItemTagsProvider {

    public MItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTags, "battletools", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Each get() resolves a registered item, so a new remote colour must be added here before
        // the marker and renderer will treat it as a remote.
        this.tag(MTags.Items.REMOTES)
                .add(MItems.POSER_REMOTE.get())
                .add(MItems.RED_POSER_REMOTE.get())
                .add(MItems.YELLOW_POSER_REMOTE.get())
                .add(MItems.GREEN_POSER_REMOTE.get())
                .add(MItems.BLUE_POSER_REMOTE.get())
                .add(MItems.PINK_POSER_REMOTE.get())
                .add(MItems.BLACK_POSER_REMOTE.get())
                .add(MItems.WHITE_POSER_REMOTE.get());
    }
}
