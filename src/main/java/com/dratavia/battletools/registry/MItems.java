/*
 * Registers the mod's items and its creative tab. Two block items wrap the blocks from MBlocks.
 * Eight remote items share one item class and differ only in an int variant and their registry
 * name. Each remote stacks to one and starts with the default remote settings component. The tab
 * lists seven colored remotes and both block items, and register must attach both deferred
 * registers to the mod event bus.
 */
package com.dratavia.battletools.registry;

import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.item.MarkerSpawnerItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("battletools");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "battletools");

    public static final DeferredItem<Item> VICTORY_BEACON = ITEMS.register(
            "victory_beacon", () -> new BlockItem(MBlocks.VICTORY_BEACON.get(), new Item.Properties())
    );

    public static final DeferredItem<Item> BATTLE_OBSERVER = ITEMS.register(
            "battle_observer", () -> new BlockItem(MBlocks.BATTLE_OBSERVER.get(), new Item.Properties())
    );

    /**
     * Registered directly with variant -1 rather than through remote, and left out of the creative
     * tab's item list.
     */
    public static final DeferredItem<MarkerSpawnerItem> POSER_REMOTE = ITEMS.register(
            "poser_remote", () ->
                    new MarkerSpawnerItem(
                            -1,
                            new Item.Properties().stacksTo(1)
                                    .component(
                                            MDataComponents.REMOTE_SETTINGS,
                                            PoserRemoteSettings.DEFAULT
                                    )
                    )
    );
    /**
     * Variants 0 to 6 map to colors in the remote switch. Each call registers a separate item
     * named by its color followed by _poser_remote.
     */
    public static final DeferredItem<MarkerSpawnerItem> RED_POSER_REMOTE = remote(0);
    public static final DeferredItem<MarkerSpawnerItem> YELLOW_POSER_REMOTE = remote(1);
    public static final DeferredItem<MarkerSpawnerItem> GREEN_POSER_REMOTE = remote(2);
    public static final DeferredItem<MarkerSpawnerItem> BLUE_POSER_REMOTE = remote(3);
    public static final DeferredItem<MarkerSpawnerItem> PINK_POSER_REMOTE = remote(4);
    public static final DeferredItem<MarkerSpawnerItem> BLACK_POSER_REMOTE = remote(5);
    public static final DeferredItem<MarkerSpawnerItem> WHITE_POSER_REMOTE = remote(6);

    /**
     * The tab sits after the spawn egg tab and uses the red remote's default stack as its icon.
     * The suppliers defer item lookups until the tab is built.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = CREATIVE_MODE_TABS.register("battle", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.battletools.general"))
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .icon(() -> RED_POSER_REMOTE.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in the order of these accept calls.
                        output.accept(RED_POSER_REMOTE.get());
                        output.accept(YELLOW_POSER_REMOTE.get());
                        output.accept(GREEN_POSER_REMOTE.get());
                        output.accept(BLUE_POSER_REMOTE.get());
                        output.accept(PINK_POSER_REMOTE.get());
                        output.accept(BLACK_POSER_REMOTE.get());
                        output.accept(WHITE_POSER_REMOTE.get());
                        output.accept(VICTORY_BEACON.get());
                        output.accept(BATTLE_OBSERVER.get());
                    }).build()
    );

    /**
     * Both registers must be attached to the bus, or the items or the tab are never registered.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        CREATIVE_MODE_TABS.register(eventBus);
    }

    /**
     * Picks the registry name from the variant. For example, remote(3) gives blue_poser_remote,
     * while 5 and any unlisted value, such as 7, fall to the default and give black. The supplier
     * captures the variant, so the item is built with it when the registry fires. Stack size and
     * default settings match the uncolored remote.
     */
    private static DeferredItem<MarkerSpawnerItem> remote(int variant) {
        String color;
        switch (variant) {
            case 0 -> color = "red";
            case 1 -> color = "yellow";
            case 2 -> color = "green";
            case 3 -> color = "blue";
            case 4 -> color = "pink";
            case 6 -> color = "white";
            default -> color = "black";
        }

        return ITEMS.register(
                color + "_poser_remote", () ->
                        new MarkerSpawnerItem(
                                variant,
                                new Item.Properties().stacksTo(1)
                                        .component(
                                                MDataComponents.REMOTE_SETTINGS,
                                                PoserRemoteSettings.DEFAULT
                                        )
                        )
        );
    }
}
