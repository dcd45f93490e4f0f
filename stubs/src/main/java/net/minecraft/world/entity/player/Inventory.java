// Stand-in for Minecraft: a player's hands (the client twin shares the stacks).
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    public final ItemStack[] hands;

    public Inventory(Player player, ItemStack[] hands) {
        this.player = player;
        this.hands = hands;
    }
}
