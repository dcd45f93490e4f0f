// Stand-in for Minecraft: the client's connection to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final ServerPlayer server;

    public ClientPacketListener(Minecraft minecraft, ServerPlayer server) {
        this.minecraft = minecraft;
        this.server = server;
    }

    /**
     * Only the two container packets reach the server, and they are handled at once on the calling
     * thread; any other packet is dropped, unlike the real client, which sends every packet over
     * the network.
     */
    public void send(Packet<?> packet) {
        if (packet instanceof ServerboundContainerButtonClickPacket click) server.connection.handleContainerButtonClick(click);
        else if (packet instanceof ServerboundContainerClosePacket close) server.connection.handleContainerClose(close);
    }

    /** Builds the client menu from the server's buffer and opens the screen registered for its type. */
    public <T extends AbstractContainerMenu> void handleOpenScreen(MenuType<T> type, int containerId, Component title, FriendlyByteBuf data) {
        T menu = type.create(containerId, minecraft.player.getInventory(), data);
        minecraft.player.containerMenu = menu;
        MenuScreens.create(type, minecraft, menu, title);
    }
}
