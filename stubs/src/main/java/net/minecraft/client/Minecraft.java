// Stand-in for Minecraft: the integrated client, its player (the twin of a server player) and its screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The real client is built from the game's startup settings and talks to the server over a
 * connection, whereas this one builds a server player inside the given server's overworld and
 * gives the local player and connection direct hold of it.
 */
public class Minecraft {
    private static Minecraft instance;
    public final MinecraftServer server;
    public final ClientLevel level;
    public final LocalPlayer player;
    public final Font font = new Font();
    public Screen screen;
    private final ClientPacketListener connection;
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderDispatcher = new BlockRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final SoundManager soundManager = new SoundManager();

    /** Starts a client whose player joins the given server's level. */
    public Minecraft(MinecraftServer server) {
        instance = this;
        this.server = server;
        ServerPlayer serverPlayer = new ServerPlayer(server, server.overworld());
        server.overworld().addFreshEntity(serverPlayer);
        this.level = new ClientLevel(server.overworld());
        this.player = new LocalPlayer(level, serverPlayer);
        this.connection = new ClientPacketListener(this, serverPlayer);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public BlockRenderDispatcher getBlockRenderDispatcher() {
        return blockRenderDispatcher;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // The fixed 480x270 stands in for the window's scaled size, which the real client passes
        // to the screen.
        if (screen != null) screen.init(this, 480, 270);
    }

    /** A right-click: on the block hit (or in the air when null), for each hand until one acts, as the game does it. */
    public InteractionResult startUseItem(BlockHitResult hitResult) {
        // The real client sends use actions through its game mode and network connection, but here
        // each one is applied straight to the server player.
        ServerPlayer serverPlayer = player.server;
        for (InteractionHand hand : InteractionHand.values()) {
            var stack = serverPlayer.getItemInHand(hand);
            if (hitResult != null) {
                InteractionResult result = serverPlayer.gameMode.useItemOn(serverPlayer, serverPlayer.level(), stack, hand, hitResult);
                if (result.consumesAction() || result == InteractionResult.FAIL) return result;
            }
            if (!stack.isEmpty()) {
                InteractionResult result = serverPlayer.gameMode.useItem(serverPlayer, serverPlayer.level(), stack, hand);
                if (result.consumesAction()) return result;
            }
        }
        return InteractionResult.PASS;
    }

    /** A left-click on an entity. */
    public void startAttack(Entity target) {
        // The attack lands on the server player at once instead of going through a packet as the
        // game does.
        player.server.attack(target);
    }
}
