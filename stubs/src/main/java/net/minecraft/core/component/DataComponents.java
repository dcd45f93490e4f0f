// Stand-in for Minecraft: the vanilla components called.
package net.minecraft.core.component;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    /**
     * Built without codecs here, unlike Minecraft's entity data component.
     */
    public static final DataComponentType<CustomData> ENTITY_DATA = BuiltInRegistries.DATA_COMPONENT_TYPE.register(
            ResourceLocation.withDefaultNamespace("entity_data"), DataComponentType.<CustomData>builder().build());
}
