/*
 * Powers the victory beacon for the winning side when a win arrives on its own channel.
 */
package com.dratavia.battletools.block.entity;

import com.dratavia.battletools.block.VictoryBeaconBlock;
import com.dratavia.battletools.registry.MBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class VictoryBeaconBlockEntity extends AbstractBattleRedstoneBlockEntity {

    public VictoryBeaconBlockEntity(BlockPos pos, BlockState blockState) {
        super(MBlockEntities.VICTORY_BEACON.get(), pos, blockState);
    }

    /**
     * Wins on other channels, or before the entity has a level, are ignored. side is passed on
     * unchanged, with true selecting SIDE1.
     */
    public void triggerWin(boolean side, int channel) {
        if (channel != this.channel) {
            return;
        }
        if (level != null && getBlockState().getBlock() instanceof VictoryBeaconBlock block) {
            block.activate(this.level, getBlockPos(), getBlockState(), side);
        }
    }
}
