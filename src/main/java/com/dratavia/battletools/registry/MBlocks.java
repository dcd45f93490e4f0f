/*
 * Registers the mod's two blocks under the battletools namespace through a deferred register that
 * register attaches to the mod event bus.
 */
package com.dratavia.battletools.registry;

import com.cobblemon.mod.common.CobblemonBlocks;
import com.dratavia.battletools.block.BattleObserverBlock;
import com.dratavia.battletools.block.VictoryBeaconBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("battletools");

    /**
     * Copies every block property of Cobblemon's PC block, then overrides light emission. The
     * lambda ignores the state it receives, so every state emits level 13.
     */
    public static final DeferredBlock<VictoryBeaconBlock> VICTORY_BEACON = BLOCKS.register(
            "victory_beacon", () ->
                    new VictoryBeaconBlock(BlockBehaviour.Properties.ofFullCopy(CobblemonBlocks.PC)
                            .lightLevel(it -> 13))
    );

    public static final DeferredBlock<BattleObserverBlock> BATTLE_OBSERVER = BLOCKS.register(
            "battle_observer", () ->
                    new BattleObserverBlock(BlockBehaviour.Properties.ofFullCopy(CobblemonBlocks.PC)
                            .lightLevel(it -> 13))
    );


    /**
     * Must be called while the mod is being constructed, before the registry events fire.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
