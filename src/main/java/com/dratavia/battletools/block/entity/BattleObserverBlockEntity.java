/*
 * Tracks the ids of fights running on its channel and drives the observer block from them.
 * triggerStart records an id and powers the block, and triggerEnd forgets it and re-notifies
 * neighbours. getRedstoneSignal reports 15 while any id remains.
 */
package com.dratavia.battletools.block.entity;

import com.dratavia.battletools.block.BattleObserverBlock;
import com.dratavia.battletools.registry.MBlockEntities;

import java.util.HashSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BattleObserverBlockEntity extends AbstractBattleRedstoneBlockEntity {

    /**
     * Held only in memory; the inherited saveAdditional writes just channel and range.
     */
    private HashSet<UUID> activeFights = new HashSet<>();

    public BattleObserverBlockEntity(BlockPos pos, BlockState blockState) {
        super(MBlockEntities.BATTLE_OBSERVER.get(), pos, blockState);
    }

    public void triggerStart(int channel, UUID id) {
        if (channel != this.channel) {
            return;
        }
        this.activeFights.add(id);
        if (level != null && getBlockState().getBlock() instanceof BattleObserverBlock block) {
            block.activate(level, getBlockPos(), getBlockState());
        }
    }

    /**
     * Takes no channel, so an id is removed whatever channel its fight used; an unknown id leaves
     * the set unchanged.
     */
    public void triggerEnd(UUID id) {
        this.activeFights.remove(id);
        if (level != null && getBlockState().getBlock() instanceof BattleObserverBlock block) {
            block.updateBattle(this.level, getBlockPos(), getBlockState());
        }
    }

    public int getRedstoneSignal() {
        return this.activeFights.isEmpty() ? 0 : 15;
    }
}
