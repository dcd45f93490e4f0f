/*
 * Server and client menu for a redstone battle block's settings, bound to the block entity at one
 * position. The buffer constructor reads that position and looks the entity up in the player's own
 * level, so the entity there must be an AbstractBattleRedstoneBlockEntity or the cast throws.
 * Button ids and setters write channel and range straight into the block entity. The cached fields
 * are only copies refreshed from it.
 */
package com.dratavia.battletools.screen;

import com.cobblemon.mod.common.CobblemonSounds;
import com.dratavia.battletools.block.entity.AbstractBattleRedstoneBlockEntity;
import com.dratavia.battletools.registry.MBlocks;
import com.dratavia.battletools.registry.MMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BattleRedstoneMenu  extends AbstractContainerMenu {
    public final AbstractBattleRedstoneBlockEntity blockEntity;
    public final Level level;
    private final Inventory inventory;
    private int channel;
    private int range;

    public BattleRedstoneMenu(int containerId, Inventory inventory, FriendlyByteBuf data) {
        this(containerId, inventory, inventory.player.level().getBlockEntity(data.readBlockPos()));
    }

    public BattleRedstoneMenu(int containerId, Inventory inventory, BlockEntity entity) {
        super(MMenus.REDSTONE_SETTINGS.get(), containerId);
        this.blockEntity = ((AbstractBattleRedstoneBlockEntity) entity);
        this.level = inventory.player.level();

        this.inventory = inventory;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public void setChannel(Player player, int channel) {
        // Channel has no bounds: decrementing 0 gives -1, and Integer.MAX_VALUE + 1 wraps to
        // Integer.MIN_VALUE.
        this.channel = channel;
        blockEntity.setChannel(channel);
    }
    public int getChannel() {
        // Reads through to the block entity each time, so the value reflects any change made there
        // since the last call.
        this.channel = blockEntity.getChannel();
        return channel;
    }

    public void setRange(Player player, int range) {
        // Range is kept in 0..48, so a request of 50 stores 48 and a decrement from 0 (that is,
        // -1) stores 0.
        this.range = Mth.clamp(range, 0, 48);
        blockEntity.setRange(this.range);
    }
    public int getRange() {
        this.range = blockEntity.getRange();
        return range;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Ids 0-3 match the screen's buttons. Each step starts from the block entity's current
        // channel or range, read through the getters.
        switch(id) {
            case 0: {
                setChannel(player, getChannel() + 1);
                return true;
            }
            case 1: {
                setChannel(player, getChannel() - 1);
                return true;
            }
            case 2: {
                setRange(player, getRange() + 1);
                return true;
            }
            case 3: {
                setRange(player, getRange() - 1);
                return true;
            }
        }
        // Any other id returns false, which tells the caller the click was not handled.
        return false;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);

        // Only the server plays the sound. A null player makes it reach every nearby client,
        // including the one closing the menu.
        if (!level.isClientSide) {
            level.playSound(null, blockEntity.getBlockPos(), CobblemonSounds.PC_OFF, SoundSource.BLOCKS,
                0.5F, 1.0f);
        }
    }

    @Override
    public boolean stillValid(Player player) {
        var access = ContainerLevelAccess.create(level, blockEntity.getBlockPos());
        // Valid while the block at the position is still one of the two registered blocks and the
        // player is close enough, as checked through ContainerLevelAccess.
        return stillValid(access, player, MBlocks.BATTLE_OBSERVER.get()) ||
               stillValid(access, player, MBlocks.VICTORY_BEACON.get());
    }

    public Player getPlayer() {
        return inventory.player;
    }
}
