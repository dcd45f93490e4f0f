/*
 * Registers the poke_marker entity type under the battletools namespace, a MISC category entity
 * built through PokeMarker's constructor. POKE_MARKER.get() only returns a type after register has
 * attached ENTITY_TYPES to the mod bus and registration has run.
 */
package com.dratavia.battletools.registry;

import com.dratavia.battletools.entity.PokeMarker;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "battletools");

    /**
     * The size is only a default; PokeMarker sets its own box from its block position.
     */
    public static final Supplier<EntityType<PokeMarker>> POKE_MARKER = ENTITY_TYPES.register(
            "poke_marker", () -> EntityType.Builder.<PokeMarker>of(PokeMarker::new, MobCategory.MISC)
                    .sized(0.875F, 0.1875F)
                    .build("poke_marker")
    );

    /**
     * Called once from the mod constructor; calling it twice would attach the same register to the
     * bus again.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
