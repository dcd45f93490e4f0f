/*
 * Defines a horizontally facing redstone block that reports whether any battle is in progress. Its
 * block entity calls activate when a fight starts on a matching channel. activate sets POWERED,
 * schedules a tick 40 game ticks ahead and notifies neighbours, while updateBattle only
 * re-notifies them after a fight ends. The direct redstone output comes from the POWERED property
 * on the facing side. The comparator output is read from the block entity's set of active fights,
 * so the two signals can differ.
 */
package com.dratavia.battletools.block;

import com.dratavia.battletools.block.entity.BattleObserverBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BattleObserverBlock extends AbstractBattleRedstoneBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    public static final MapCodec<BattleObserverBlock> CODEC = simpleCodec(BattleObserverBlock::new);

    /**
     * Each shape is a 12-wide main body plus a 10-wide, 14-high back piece. ONLY_FIRST cuts an
     * 8-by-8 recess, one pixel deep, from the front face; for NORTH the recess sits at z 1 to 2,
     * the front of the body.
     */
    public static final VoxelShape NORTH = Shapes.join(Shapes.or(
            box(2, 0, 1, 14, 16, 14),
            box(3, 0, 14, 13, 14, 16)
    ), box(4, 6, 1, 12, 14, 2), BooleanOp.ONLY_FIRST);
    public static final VoxelShape SOUTH = Shapes.join(Shapes.or(
            box(2, 0, 2, 14, 16, 15),
            box(3, 0, 0, 13, 14, 2)
    ), box(4, 6, 14, 12, 14, 15), BooleanOp.ONLY_FIRST);
    public static final VoxelShape EAST = Shapes.join(Shapes.or(
            box(2, 0, 2, 15, 16, 14),
            box(0, 0, 3, 2, 14, 13)
    ), box(14, 6, 4, 15, 14, 12), BooleanOp.ONLY_FIRST);
    public static final VoxelShape WEST = Shapes.join(Shapes.or(
            box(1, 0, 2, 14, 16, 14),
            box(14, 0, 3, 16, 14, 13)
    ), box(1, 6, 4, 2, 14, 12), BooleanOp.ONLY_FIRST);

    /**
     * New placements start unpowered and facing north.
     */
    public BattleObserverBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(
                this.stateDefinition
                        .any()
                        .setValue(POWERED, false)
                        .setValue(FACING, Direction.NORTH)
        );
    }

    /**
     * Accepts only the direction the block faces; for example, facing NORTH matches NORTH and
     * rejects the other three.
     */
    @Override
    protected boolean checkDirection(Direction facing, Direction direction) {
        return direction.equals(facing);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // FACING is horizontal, so the default branch only handles NORTH.
        return switch (state.getValue(FACING)) {
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            case EAST -> EAST;
            default -> NORTH;
        };
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BattleObserverBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, POWERED);
    }

    public void activate(Level level, BlockPos pos, BlockState state) {
        // UPDATE_ALL notifies neighbours and sends the change to clients.
        level.setBlock(pos, state.setValue(POWERED, true), Block.UPDATE_ALL);
        // 40 game ticks is two seconds at the normal 20 ticks per second. The tick is scheduled on
        // every activation, including when the block is already powered.
        level.scheduleTick(pos, state.getBlock(), 40);
        this.updateNeighbours(level, pos, state);
    }

    /**
     * Leaves the state as it is and only notifies neighbours, which lets them re-read the changed
     * fight count from getAnalogOutputSignal.
     */
    public void updateBattle(Level level, BlockPos pos, BlockState state) {
        this.updateNeighbours(level, pos, state);
    }

    @Override
    protected void deactivate(Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state.setValue(POWERED, false), Block.UPDATE_ALL);
        this.updateNeighbours(level, pos, state);
    }

    @Override
    protected boolean isPowered(BlockState state) {
        return state.getValue(POWERED);
    }

    @Override
    protected int getSignal(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        // Emits full strength 15 only while powered, and only toward the side equal to FACING; for
        // example, a powered block facing EAST gives 15 for EAST and 0 for the other five sides.
        return blockState.getValue(POWERED) && blockState.getValue(FACING) == side ? 15 : 0;
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState blockState, Level level, BlockPos pos) {
        // Gives 15 while the block entity tracks at least one fight. It gives 0 when none are
        // tracked or when the entity is missing or of another type.
        BlockEntity blockentity = level.getBlockEntity(pos);
        if (blockentity instanceof BattleObserverBlockEntity observerBlockEntity) {
            return observerBlockEntity.getRedstoneSignal();
        }
        return 0;
    }
}
