package com.dratavia.battletools;

import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.registry.MDataComponents;
import com.dratavia.battletools.registry.MItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.fml.loading.mixin.MixinAgent;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Starts the host once per test JVM (Surefire forks one per test class): the loader, the
 * integrated server and its client, and a stone floor at y 63 around the origin.
 */
public final class TestHost {
    public static final ModLoader LOADER = ModLoader.load(Dist.CLIENT);
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final Minecraft CLIENT = LOADER.startClient(SERVER);
    public static final ServerLevel LEVEL = SERVER.overworld();
    public static final ServerPlayer PLAYER = CLIENT.player.server;

    static {
        for (int x = -30; x <= 30; x++) {
            for (int z = -30; z <= 30; z++) LEVEL.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 2);
        }
    }

    private TestHost() {
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("battletools", path);
    }

    /** Puts the item in the player's main hand, standing at pos looking with the given yaw. */
    public static ItemStack hold(ItemLike item, Vec3 pos, float yaw, boolean sneaking) {
        ItemStack stack = new ItemStack(item);
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, stack);
        PLAYER.moveTo(pos, yaw, 0);
        PLAYER.setShiftKeyDown(sneaking);
        return stack;
    }

    /** A right-click on a face of the block at pos, or in the air when pos is null. */
    public static InteractionResult rightClick(BlockPos pos, Direction face) {
        return CLIENT.startUseItem(pos == null ? null : new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    /** Right-clicks the floor's top at x, z with a remote carrying the settings; the marker placed there, or null. */
    public static PokeMarker placeMarker(int x, int z, PoserRemoteSettings settings) {
        hold(MItems.RED_POSER_REMOTE.get(), new Vec3(x, 64, z), 0, false).set(MDataComponents.REMOTE_SETTINGS, settings);
        rightClick(new BlockPos(x, 63, z), Direction.UP);
        return (PokeMarker) LEVEL.getEntities(null, new AABB(x, 64, z, x + 1, 65, z + 1), PokeMarker.IS).stream().findFirst().orElse(null);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tickServer();
    }

    /** What one frame of the screen draws, a line per text or texture. */
    public static String drawn(net.minecraft.client.gui.screens.Screen screen) {
        net.minecraft.client.gui.GuiGraphics graphics = new net.minecraft.client.gui.GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return String.join("\n", graphics.lines());
    }

    public static void assertNoMixinErrors() {
        assertEquals(java.util.List.of(), MixinAgent.ERRORS);
    }
}
