/*
 * Places a battle observer block, opens its screen with an empty hand and drives it with clicks
 * and key events, checking the block entity's channel and range and the sprites each frame draws.
 * The static screen field is shared by the helpers, so click and type act on the screen the test
 * opened.
 */
package com.dratavia.battletools.client;

import com.dratavia.battletools.TestHost;
import com.dratavia.battletools.block.entity.AbstractBattleRedstoneBlockEntity;
import com.dratavia.battletools.screen.BattleRedstoneScreen;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** An empty hand opens the screen, whose buttons and typing set channel and range (0..48); the renderer draws the channel. */
class RedstoneScreenTest {
    static final Minecraft MC = TestHost.CLIENT;
    static BattleRedstoneScreen screen;

    /** A frame, then a click at a point of the 124x92 panel (centred on the 480x270 screen). */
    static void click(int x, int y) {
        render();
        screen.mouseClicked(178 + x, 89 + y, 0);
    }

    static String render() {
        return TestHost.drawn(screen);
    }

    static void type(String keys) {
        for (char c : keys.toCharArray()) {
            // '<' stands for GLFW key 259, Backspace; every other character is typed as text.
            if (c == '<') screen.keyPressed(259, 0, 0);
            else screen.charTyped(c, 0);
        }
    }

    @Test
    void screenSetsChannelAndRange() {
        BlockPos pos = new BlockPos(0, 64, 0);
        Vec3 at = new Vec3(0.5, 64, 3.5);
        // Standing south of the target and facing north, yaw 180, the observer item is used on the
        // floor top, placing the block at (0, 64, 0).
        TestHost.hold(BuiltInRegistries.ITEM.get(TestHost.id("battle_observer")), at, 180, false);
        TestHost.rightClick(pos.below(), Direction.UP);
        var be = (AbstractBattleRedstoneBlockEntity) TestHost.LEVEL.getBlockEntity(pos);
        // An empty hand right-clicking the block's south face opens the screen.
        TestHost.hold(Items.AIR, at, 180, false);
        TestHost.rightClick(pos, Direction.SOUTH);
        screen = assertInstanceOf(BattleRedstoneScreen.class, MC.screen);
        String drawn = render();
        assertTrue(drawn.contains("text \"Range\"") && drawn.contains("text \"16\"") && !drawn.contains("exists=false"), drawn);
        click(30, 58); // range box
        // Two backspaces clear the default 16, then 0 sets the range to the bottom of its span,
        // where the minus button is drawn disabled.
        type("<<0");
        render();
        assertTrue(render().contains("u=128 v=12"), "range - drawn disabled");
        // One backspace then 4 gives 4; the 9 would make 49, above 48, and is refused.
        type("<49");
        assertEquals(4, be.getRange(), "49 refused");
        type("8");
        // Typing 8 already made 48, so plus does nothing and is drawn disabled.
        click(102, 60); // range +, disabled at 48
        assertTrue(render().contains("u=124 v=12"), "range + drawn disabled");
        assertEquals(48, be.getRange());
        click(30, 36); // channel box
        type("3");
        assertEquals(3, be.getChannel());

        MultiBufferSource buf = new MultiBufferSource();
        BlockEntityRenderers.create(be).render(be, 0f, new PoseStack(), buf, 0, OverlayTexture.NO_OVERLAY);
        assertTrue(buf.lines.getFirst().startsWith("text \"3\""), buf.lines.toString());
        // GLFW key 256, Escape, closes the screen and the player's container returns to the
        // inventory menu.
        screen.keyPressed(256, 0, 0);
        assertNull(MC.screen);
        assertSame(TestHost.PLAYER.inventoryMenu, TestHost.PLAYER.containerMenu);
    }
}
