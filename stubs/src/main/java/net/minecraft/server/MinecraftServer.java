// Stand-in for Minecraft: the integrated server, holding one level.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return overworld;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** One server tick: the level's block ticks and menu checks. */
    public void tickServer() {
        overworld.tick();
    }
}
