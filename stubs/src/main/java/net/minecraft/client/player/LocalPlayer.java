// Stand-in for Minecraft: the client's player, the twin of a server player whose stacks it shares.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.getInventory().hands);
        this.server = server;
    }

    @Override
    public boolean isLocalPlayer() {
        return true;
    }

    /**
     * Reads the server twin's sneaking state, whereas the real player reads its own keyboard
     * input.
     */
    @Override
    public boolean isShiftKeyDown() {
        return server.isShiftKeyDown();
    }

    @Override
    public void closeContainer() {
        Minecraft.getInstance().getConnection().send(new ServerboundContainerClosePacket(containerMenu.containerId));
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.closeContainer();
        Minecraft.getInstance().setScreen(null);
    }
}
