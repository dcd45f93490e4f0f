// Stand-in for Minecraft: the client's view of the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel serverLevel) {
        super(true, serverLevel);
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    /** The client's own copy of the server's block entity, loaded from its update tag as the game syncs it. */
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity server = super.getBlockEntity(pos);
        if (server == null) return null;
        BlockEntity copy = server.getType().create(pos, server.getBlockState());
        copy.setLevel(this);
        copy.handleUpdateTag(server.getUpdateTag(registryAccess()), registryAccess());
        return copy;
    }
}
