/*
 * Registers the two menu types: the remote's settings menu and the battle redstone blocks'
 * settings menu. IMenuTypeExtension.create hands each client-side constructor the buffer written
 * at opening. For the redstone blocks that buffer holds only the block position, written in
 * useWithoutItem.
 */
package com.dratavia.battletools.registry;

import com.dratavia.battletools.screen.BattleRedstoneMenu;
import com.dratavia.battletools.screen.RemoteMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, "battletools");

    /**
     * The client builds each menu from the buffer the server wrote when it opened it.
     */
    public static final Supplier<MenuType<RemoteMenu>> REMOTE_SETTINGS = MENUS.register(
            "remote_settings", () -> IMenuTypeExtension.create(RemoteMenu::new));

    /**
     * Shared by both battle redstone blocks, so one menu class serves the observer and the beacon.
     */
    public static final Supplier<MenuType<BattleRedstoneMenu>> REDSTONE_SETTINGS = MENUS.register(
            "redstone_settings", () -> IMenuTypeExtension.create(BattleRedstoneMenu::new));

    /**
     * Without this call neither menu type is registered, and openMenu has no type to send to the
     * client.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
