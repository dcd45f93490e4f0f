// Stand-in for Minecraft: the server's player; opening or closing a menu also does it on the integrated client.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level, new ItemStack[] {ItemStack.EMPTY, ItemStack.EMPTY});
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        // Unlike the game, the new menu gets no initMenu call, so no listeners or first slot sync.
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraDataWriter.accept(buf);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.player.server == this) {
            minecraft.getConnection().handleOpenScreen(menu.getType(), containerCounter, provider.getDisplayName(), buf);
        }
        return OptionalInt.of(containerCounter);
    }

    /** Closes the menu and, as the game's close packet does, the integrated client's screen. */
    @Override
    public void closeContainer() {
        doCloseContainer();
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.player.server == this) minecraft.player.clientSideCloseContainer();
    }

    public void doCloseContainer() {
        super.closeContainer();
    }
}
