/*
 * Loads the mod as a dedicated server and checks that only the common side came up: one mod
 * instance, of class BattleTools, the white remote item, the serverbound set_channel payload, and
 * no screen bound to the remote settings menu.
 */
package com.dratavia.battletools;

import com.dratavia.battletools.registry.MMenus;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Loading on a dedicated server: the common mod class and payloads only, no client registrations. */
class ServerLoadTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("battletools", path);
    }

    @Test
    void serverLoadsWithoutClientParts() {
        // The loader is built for the server distribution, so anything tied to the client should
        // stay unregistered.
        ModLoader loader = ModLoader.load(Dist.DEDICATED_SERVER);
        assertEquals(List.of(BattleTools.class), loader.modInstances.stream().map(Object::getClass).toList());
        assertNotNull(BuiltInRegistries.ITEM.get(id("white_poser_remote")));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(id("set_channel")));
        assertFalse(MenuScreens.hasScreen(MMenus.REMOTE_SETTINGS.get()));
    }
}
