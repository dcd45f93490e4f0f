/*
 * Holds the channel and range settings shared by the battle redstone block entities, and opens
 * their configuration menu. Both values are saved to and loaded from the block entity's tag. The
 * same tag, plus a client flag, is sent to clients through the update packet.
 */
package com.dratavia.battletools.block.entity;

import com.dratavia.battletools.screen.BattleRedstoneMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractBattleRedstoneBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * channel starts at 0 and range at 16 until they are loaded or set.
     */
    protected int channel;
    protected int range = 16;

    public AbstractBattleRedstoneBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        // Keys absent from the tag leave the current values, so data without them keeps the
        // defaults.
        if (tag.contains("channel")) {
            this.channel = tag.getInt("channel");
        }
        if (tag.contains("range")) {
            this.range = tag.getInt("range");
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);

        tag.putInt("channel", channel);
        tag.putInt("range", range);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet's contents come from getUpdateTag below.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Carries channel and range to the client; loadAdditional does not read the "client"
        // marker back.
        var tag = saveWithoutMetadata(registries);
        tag.putBoolean("client", true);
        return tag;
    }

    public int getRange() {
        return this.range;
    }

    public int getRangeSqr() {
        // Squared range for comparing against squared distances; the default 16 gives 256, and the
        // int product wraps for ranges above 46340.
        return this.range * this.range;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Any int is accepted; no bounds are applied here.
     */
    public void setRange(int range) {
        this.range = range;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.battletools.redstone");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new BattleRedstoneMenu(containerId, playerInventory, this);
    }
}
