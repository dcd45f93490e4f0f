package com.dratavia.battletools.datagen;

import com.dratavia.battletools.datagen.tags.MItemTagProvider;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Adds the mod's data providers to a data run. Their output goes to src/generated/resources.
 */
@EventBusSubscriber(modid = "battletools", bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // Blockstates, block item models and remote item models are client assets.
        generator.addProvider(event.includeClient(), new MBlockStateProvider(packOutput, existingFileHelper));
        generator.addProvider(event.includeClient(), new MItemModelProvider(packOutput, existingFileHelper));

        // Recipes and tags are server data. The mod has no block tags, so the item tags get an
        // empty block tag lookup.
        generator.addProvider(event.includeServer(), new MRecipeProvider(packOutput, lookupProvider));
        generator.addProvider(event.includeServer(), new MItemTagProvider(packOutput, lookupProvider,
                CompletableFuture.completedFuture(TagsProvider.TagLookup.empty()), existingFileHelper));
    }
}
