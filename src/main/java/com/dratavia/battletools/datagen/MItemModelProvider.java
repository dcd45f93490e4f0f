/*
 * Generates item models for the eight remote items. Each model is a child of the shared
 * battletools:item/remote parent and gets its own layer0 texture at item/<name> in the item's
 * namespace.
 */
package com.dratavia.battletools.datagen;

import com.dratavia.battletools.registry.MItems;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredItem;

public class MItemModelProvider extends ItemModelProvider {

    public static final String ITEM_FOLDER = "item/";

    public MItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "battletools", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        this.remoteItem(MItems.POSER_REMOTE);
        this.remoteItem(MItems.RED_POSER_REMOTE);
        this.remoteItem(MItems.YELLOW_POSER_REMOTE);
        this.remoteItem(MItems.GREEN_POSER_REMOTE);
        this.remoteItem(MItems.BLUE_POSER_REMOTE);
        this.remoteItem(MItems.PINK_POSER_REMOTE);
        this.remoteItem(MItems.BLACK_POSER_REMOTE);
        this.remoteItem(MItems.WHITE_POSER_REMOTE);
    }

    public ItemModelBuilder remoteItem(DeferredItem item) {
        // Delegates by registry id.
        return this.remoteItem(item.getId());
    }

    public ItemModelBuilder remoteItem(ResourceLocation item) {
        // UncheckedModelFile skips the existence check at generation time, so the parent model
        // must be present in the resources when the game loads.
        return this.getBuilder(item.toString())
                .parent(new ModelFile.UncheckedModelFile("battletools:"+ITEM_FOLDER+"remote"))
                .texture("layer0", item.withPrefix(ITEM_FOLDER));
    }
}
