// Stand-in for Minecraft: the server's level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/**
 * Built from the server alone, unlike Minecraft's many-argument constructor.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false, null);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }
}
