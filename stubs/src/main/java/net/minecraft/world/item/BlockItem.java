// Stand-in for Minecraft: an item that places its block beside the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        BlockPos pos = placeContext.getClickedPos();
        Level level = context.getLevel();
        BlockState state = block.getStateForPlacement(placeContext);
        // Unlike Minecraft, the target must be air, not merely replaceable, and no item is used up
        // or sound played.
        if (state == null || !level.getBlockState(pos).isAir() || !level.setBlock(pos, state, 11)) return InteractionResult.FAIL;
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
