/*
 * Mod entry point, built by NeoForge with the mod event bus. It attaches the deferred registers
 * for blocks, items, block entities, entities, menus and data components, and none of their
 * entries exist in the game registries until these calls have run.
 */
package com.dratavia.battletools;

import com.dratavia.battletools.registry.MBlockEntities;
import com.dratavia.battletools.registry.MBlocks;
import com.dratavia.battletools.registry.MDataComponents;
import com.dratavia.battletools.registry.MEntities;
import com.dratavia.battletools.registry.MItems;
import com.dratavia.battletools.registry.MMenus;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod("battletools")
public class BattleTools {
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * NeoForge passes in the mod event bus; every deferred register must be attached to it.
     */
    public BattleTools(IEventBus modEventBus) {
        // Each register call only hooks its DeferredRegister to the bus; the entries themselves
        // are created later, when the bus fires registration.
        MBlocks.register(modEventBus);
        MItems.register(modEventBus);
        MBlockEntities.register(modEventBus);
        MEntities.register(modEventBus);
        MMenus.register(modEventBus);
        MDataComponents.register(modEventBus);
    }
}
