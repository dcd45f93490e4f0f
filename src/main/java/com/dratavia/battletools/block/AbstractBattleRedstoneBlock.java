package com.dratavia.battletools.block;

import com.dratavia.battletools.block.entity.AbstractBattleRedstoneBlockEntity;
import com.dratavia.battletools.registry.busless.MTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the battle redstone blocks: faces the player who placed it, emits redstone, turns off on
 * its scheduled tick, and opens its block entity's settings menu when used.
 */
public abstract class AbstractBattleRedstoneBlock extends BaseEntityBlock {

    protected AbstractBattleRedstoneBlock(Properties properties) {
        super(properties);
    }

    /**
     * Whether redstone connects from direction to a block whose FACING is facing.
     */
    protected abstract boolean checkDirection(Direction facing, Direction direction);

    protected abstract void deactivate(Level level, BlockPos pos, BlockState state);

    protected abstract boolean isPowered(BlockState state);

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // FACING points back at the player, so the channel face is the one the player sees.
        return defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    public boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, @Nullable Direction direction) {
        return direction != null && checkDirection(state.getValue(HorizontalDirectionalBlock.FACING), direction);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (isPowered(state)) {
            deactivate(level, pos, state);
        }
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // A remote's own useOn copies its channel onto this block, so the menu stays closed.
        if (stack.is(MTags.Items.REMOTES)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The buffer carries the position, which the client menu reads to find the block entity.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof AbstractBattleRedstoneBlockEntity blockEntity) {
            player.openMenu(blockEntity, buf -> buf.writeBlockPos(pos));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Makes the neighbours re-read this block's signals and comparators its analog output.
     */
    public void updateNeighbours(Level level, BlockPos pos, BlockState state) {
        level.updateNeighborsAt(pos, this);
        level.updateNeighbourForOutputSignal(pos, this);
    }
}
