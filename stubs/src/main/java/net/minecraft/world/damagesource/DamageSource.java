// Stand-in for Minecraft: who caused damage and with which weapon.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record DamageSource(Entity entity, ItemStack weapon) {
    /** A player's attack; the weapon is the main-hand stack. */
    public static DamageSource playerAttack(Player player) {
        return new DamageSource(player, player.getMainHandItem());
    }

    public Entity getEntity() {
        return entity;
    }

    public ItemStack getWeaponItem() {
        return weapon;
    }
}
