/*
 * Checks the client load done once by TestHost. It requires both mod classes to be instantiated in
 * order, every block, item, block entity type, entity type, menu, data component and the creative
 * tab to be in the registries, and both serverbound payloads to be registered. It also checks the
 * client-only pieces: menu screens, renderers, the config screen factory, and a load with no mixin
 * errors.
 */
package com.dratavia.battletools;

import com.dratavia.battletools.registry.MBlockEntities;
import com.dratavia.battletools.registry.MEntities;
import com.dratavia.battletools.registry.MMenus;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

import static com.dratavia.battletools.TestHost.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Loading on a client: both mod classes, every registry entry, the payloads and the client registrations. */
class ModLoadTest {
    @Test
    void clientLoadsAndRegistersEverything() {
        var loader = TestHost.LOADER;
        // The common mod class must be built before the client one; a list compare fails on either
        // the order or an extra class.
        assertEquals(List.of(BattleTools.class, BattleToolsClient.class), loader.modInstances.stream().map(Object::getClass).toList());
        for (String block : List.of("victory_beacon", "battle_observer")) {
            assertNotNull(BuiltInRegistries.BLOCK.get(id(block)));
            // Each block must have a BlockItem under the same id, which the placement tests rely
            // on to put blocks down.
            assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id(block)));
            assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id(block)));
        }
        // The empty prefix checks the plain poser_remote; the prefix doubles as the failure
        // message.
        for (String color : List.of("", "red_", "yellow_", "green_", "blue_", "pink_", "black_", "white_")) {
            assertNotNull(BuiltInRegistries.ITEM.get(id(color + "poser_remote")), color);
        }
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(id("poke_marker")));
        assertNotNull(BuiltInRegistries.MENU.get(id("remote_settings")));
        assertNotNull(BuiltInRegistries.MENU.get(id("redstone_settings")));
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("remote_settings")));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("battle"));
        assertEquals("Battle Tools", tab.getDisplayName().getString());
        assertEquals(BuiltInRegistries.ITEM.get(id("red_poser_remote")), tab.getIconItem().getItem());
        // The tab lists the seven colored remotes, then the two blocks; the plain poser_remote is
        // not in it.
        assertEquals(List.of("red_poser_remote", "yellow_poser_remote", "green_poser_remote", "blue_poser_remote", "pink_poser_remote",
                        "black_poser_remote", "white_poser_remote", "victory_beacon", "battle_observer"),
                tab.getDisplayItems().stream().map(ItemStack::getItem).map(item -> BuiltInRegistries.ITEM.getKey(item).getPath()).toList());

        // Only serverbound payloads are checked, the two that carry menu changes from client to
        // server.
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(id("set_channel")));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(id("set_range")));

        assertTrue(MenuScreens.hasScreen(MMenus.REMOTE_SETTINGS.get()));
        assertTrue(MenuScreens.hasScreen(MMenus.REDSTONE_SETTINGS.get()));
        assertNotNull(EntityRenderers.get(MEntities.POKE_MARKER.get()));
        assertNotNull(BlockEntityRenderers.get(MBlockEntities.VICTORY_BEACON.get()));
        assertNotNull(BlockEntityRenderers.get(MBlockEntities.BATTLE_OBSERVER.get()));
        // The config screen factory is found as an extension on the first mod container.
        assertTrue(loader.mods.getFirst().getCustomExtension(IConfigScreenFactory.class).isPresent());
        TestHost.assertNoMixinErrors();
    }
}
