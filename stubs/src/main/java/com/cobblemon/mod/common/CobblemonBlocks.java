// Stand-in for Cobblemon: the Cobblemon blocks called, under their real ids.
package com.cobblemon.mod.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CobblemonBlocks {
    public static final Block PC = BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("cobblemon", "pc"),
            new Block(BlockBehaviour.Properties.of()));
}
