// Stand-in for Minecraft: a player with two hands, an open menu and the attack rule.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends Entity {
    private final Inventory inventory;
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {
        @Override
        public ItemStack quickMoveStack(Player player, int index) {
            return ItemStack.EMPTY;
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    };
    public AbstractContainerMenu containerMenu = inventoryMenu;

    protected Player(Level level, ItemStack[] hands) {
        super(EntityType.PLAYER, level);
        this.inventory = new Inventory(this, hands);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public boolean isLocalPlayer() {
        return false;
    }

    /**
     * Always true here; Minecraft also requires that the player may build.
     */
    public boolean mayUseItemAt(BlockPos pos, Direction facing, ItemStack stack) {
        return true;
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        // Minecraft reads the base reach from an attribute and measures from the eyes to the
        // block's box, not from the feet to its centre.
        double reach = 4.5 + distance;
        return Vec3.atCenterOf(pos).distanceToSqr(position()) < reach * reach;
    }

    /** Only a server player opens menus. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    /** A left-click on an entity: the target may skip the attack, else it is hurt by this player. */
    public void attack(Entity target) {
        // Minecraft's attack derives damage from attributes and cooldown; here a flat 1.0 is
        // dealt.
        if (!target.skipAttackInteraction(this)) target.hurt(DamageSource.playerAttack(this), 1.0F);
    }
}
