/*
 * Registers remote_settings, the data component type that lets an item stack carry a
 * PoserRemoteSettings value. Reading REMOTE_SETTINGS before registration has run gives a holder
 * with nothing bound to it.
 */
package com.dratavia.battletools.registry;

import com.dratavia.battletools.datacomponent.PoserRemoteSettings;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "battletools");

    /**
     * Saved with the stack through CODEC and sent to clients through STREAM_CODEC.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<PoserRemoteSettings>> REMOTE_SETTINGS = DATA_COMPONENTS.register(
            "remote_settings", () -> DataComponentType.<PoserRemoteSettings>builder()
                    .persistent(PoserRemoteSettings.CODEC)
                    .networkSynchronized(PoserRemoteSettings.STREAM_CODEC)
                    .build()
    );

    /**
     * Called from the mod constructor; without it the type never reaches the registry and remote
     * stacks cannot hold their settings.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
