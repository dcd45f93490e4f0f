/*
 * Registers the mod's block entity types in a deferred register under the battletools namespace,
 * each bound to one block from MBlocks. The types are built lazily inside suppliers, so the block
 * lookups in them run only when the registry fires. register must be called with the mod event
 * bus, or none of these types are created.
 */
package com.dratavia.battletools.registry;

import com.dratavia.battletools.block.entity.BattleObserverBlockEntity;
import com.dratavia.battletools.block.entity.VictoryBeaconBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "battletools");

    /**
     * build(null) supplies no data-fixer type. The single block listed is the only block this
     * entity type is valid for.
     */
    public static final Supplier<BlockEntityType<VictoryBeaconBlockEntity>> VICTORY_BEACON = BLOCK_ENTITIES.register(
            "victory_beacon", () ->
                    BlockEntityType.Builder.of(
                            VictoryBeaconBlockEntity::new,
                            MBlocks.VICTORY_BEACON.get()
                    ).build(null)
    );

    public static final Supplier<BlockEntityType<BattleObserverBlockEntity>> BATTLE_OBSERVER = BLOCK_ENTITIES.register(
            "battle_observer", () ->
                    BlockEntityType.Builder.of(
                            BattleObserverBlockEntity::new,
                            MBlocks.BATTLE_OBSERVER.get()
                    ).build(null)
    );

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
