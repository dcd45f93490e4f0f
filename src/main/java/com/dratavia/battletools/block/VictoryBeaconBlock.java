/*
 * Defines a horizontally facing redstone block that signals which of two sides won. Its block
 * entity calls activate with a boolean side, which stores SIDE1 or SIDE2 in VICTORY_STATE,
 * schedules a tick 40 game ticks ahead and notifies neighbours. deactivate returns the state to
 * OFF. The output depends on which side is stored: SIDE1 emits toward the clockwise neighbour of
 * FACING and SIDE2 toward the counter-clockwise one.
 */
package com.dratavia.battletools.block;

import com.dratavia.battletools.block.entity.VictoryBeaconBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class VictoryBeaconBlock extends AbstractBattleRedstoneBlock {

    /**
     * The three values of VICTORY_STATE. The serialized names are the values written in
     * block-state data, and the flag tells whether the state counts as powered.
     */
    public enum BeaconState implements StringRepresentable {
        OFF("off", false),
        SIDE1("side1", true),
        SIDE2("side2", true);

        private final String serializedName;
        private final boolean on;

        BeaconState(String serializedName, boolean on) {
            this.serializedName = serializedName;
            this.on = on;
        }

        /**
         * Maps true to SIDE1 and false to SIDE2; no input yields OFF.
         */
        public static BeaconState on(boolean side) {
            return side ? SIDE1 : SIDE2;
        }

        @Override
        public String getSerializedName() {
            return serializedName;
        }

        public boolean isOn() {
            return on;
        }
    }

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final EnumProperty<BeaconState> VICTORY_STATE = EnumProperty.create("victory_state", BeaconState.class);

    public static final MapCodec<VictoryBeaconBlock> CODEC = simpleCodec(VictoryBeaconBlock::new);

    /**
     * Z_SHAPE and X_SHAPE are the same body rotated a quarter turn, used for north/south and
     * east/west facings. The ZN, ZP, XN and XP boxes are one-pixel-deep recesses on the north,
     * south, west and east faces. ONLY_FIRST subtracts them so each facing gets its recess on the
     * front.
     */
    public static final VoxelShape Z_SHAPE = Shapes.or(
            box(2, 0, 1, 14, 16, 15),
            box(0, 0, 3, 16, 14, 13)
    );
    public static final VoxelShape X_SHAPE = Shapes.or(
            box(1, 0, 2, 15, 16, 14),
            box(3, 0, 0, 13, 14, 16)
    );
    public static final VoxelShape ZN = box(4, 6, 1, 12, 14, 2);
    public static final VoxelShape ZP = box(4, 6, 14, 12, 14, 15);
    public static final VoxelShape XN = box(1, 6, 4, 2, 14, 12);
    public static final VoxelShape XP = box(14, 6, 4, 15, 14, 12);
    public static final VoxelShape NORTH = Shapes.join(Z_SHAPE, ZN, BooleanOp.ONLY_FIRST);
    public static final VoxelShape SOUTH = Shapes.join(Z_SHAPE, ZP, BooleanOp.ONLY_FIRST);
    public static final VoxelShape EAST = Shapes.join(X_SHAPE, XP, BooleanOp.ONLY_FIRST);
    public static final VoxelShape WEST = Shapes.join(X_SHAPE, XN, BooleanOp.ONLY_FIRST);


    /**
     * Placed blocks start OFF and facing north.
     */
    public VictoryBeaconBlock(BlockBehaviour.Properties properties) {
        super(properties);

        this.registerDefaultState(
                this.stateDefinition
                        .any()
                        .setValue(VICTORY_STATE, BeaconState.OFF)
                        .setValue(FACING, Direction.NORTH)
        );
    }

    @Override
    protected boolean checkDirection(Direction facing, Direction direction) {
        // Accepts the two sides perpendicular to FACING; for a block facing NORTH these are EAST
        // and WEST, while NORTH and SOUTH are rejected.
        return direction.equals(facing.getClockWise()) || direction.equals(facing.getCounterClockWise());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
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
        return new VictoryBeaconBlockEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, VICTORY_STATE);
    }

    public void activate(Level level, BlockPos pos, BlockState state, boolean side) {
        // Calling again with the other side replaces SIDE1 with SIDE2 or the reverse, since only
        // one side can be stored at a time.
        level.setBlock(pos, state.setValue(VICTORY_STATE, BeaconState.on(side)), Block.UPDATE_ALL);
        // The tick comes 40 game ticks later, two seconds at 20 ticks per second.
        level.scheduleTick(pos, state.getBlock(), 40);
        this.updateNeighbours(level, pos, state);
    }

    @Override
    protected void deactivate(Level level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state.setValue(VICTORY_STATE, BeaconState.OFF), Block.UPDATE_ALL);
        this.updateNeighbours(level, pos, state);
    }

    @Override
    protected boolean isPowered(BlockState state) {
        // Both SIDE1 and SIDE2 count as powered; only OFF does not.
        return state.getValue(VICTORY_STATE).isOn();
    }

    @Override
    protected int getSignal(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        // Example: a block facing NORTH gives 15 only for side EAST with SIDE1 and only for WEST
        // with SIDE2. OFF gives 0 for every side.
        return switch (blockState.getValue(VICTORY_STATE)) {
            case OFF -> 0;
            case SIDE1 -> blockState.getValue(FACING).getClockWise() == side ? 15 : 0;
            case SIDE2 -> blockState.getValue(FACING).getCounterClockWise() == side ? 15 : 0;
        };
    }

}
