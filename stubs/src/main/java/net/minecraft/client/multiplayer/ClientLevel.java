// Stand-in for Minecraft: the client's view of the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel serverLevel) {
        super(true, serverLevel);
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }
}
