// Stand-in for Minecraft: a server player's connection, handling the menu packets called.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    /** Why the player was disconnected, or null while connected. */
    public Component disconnectReason;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void disconnect(Component reason) {
        disconnectReason = reason;
    }

    public void handleContainerButtonClick(ServerboundContainerButtonClickPacket packet) {
        if (player.containerMenu.containerId == packet.containerId() && player.containerMenu.stillValid(player)) {
            // The game also skips spectators and broadcasts changes when a click succeeds; this
            // does neither.
            player.containerMenu.clickMenuButton(player, packet.buttonId());
        }
    }

    public void handleContainerClose(ServerboundContainerClosePacket packet) {
        player.doCloseContainer();
    }
}
