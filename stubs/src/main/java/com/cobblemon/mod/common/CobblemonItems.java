// Stand-in for Cobblemon: the Cobblemon items called, under their real ids.
package com.cobblemon.mod.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class CobblemonItems {
    public static final Item RED_APRICORN = apricorn("red");
    public static final Item YELLOW_APRICORN = apricorn("yellow");
    public static final Item GREEN_APRICORN = apricorn("green");
    public static final Item BLUE_APRICORN = apricorn("blue");
    public static final Item PINK_APRICORN = apricorn("pink");
    public static final Item BLACK_APRICORN = apricorn("black");
    public static final Item WHITE_APRICORN = apricorn("white");

    private static Item apricorn(String color) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("cobblemon", color + "_apricorn"), new Item(new Item.Properties()));
    }
}
