/*
 * Asks the first loaded mod container for its config screen factory and checks that the screen it
 * builds, given a null parent, is a NeoForge ConfigurationScreen.
 */
package com.dratavia.battletools.client;

import com.dratavia.battletools.TestHost;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

/** The Mods screen builds this mod's ConfigurationScreen through the factory BattleToolsClient registers. */
class ConfigScreenTest {
    @Test
    void factoryBuildsConfigurationScreen() {
        ModContainer mod = TestHost.LOADER.mods.getFirst();
        var factory = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(mod, null));
    }
}
