// Stand-in for Cobblemon: the Cobblemon sounds called.
package com.cobblemon.mod.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class CobblemonSounds {
    public static final SoundEvent PC_GRAB = sound("pc.grab");
    public static final SoundEvent PC_DROP = sound("pc.drop");
    public static final SoundEvent PC_OFF = sound("pc.off");

    private static SoundEvent sound(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("cobblemon", name);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.createVariableRangeEvent(id));
    }
}
