package com.dratavia.battletools.client;

import com.dratavia.battletools.TestHost;
import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.registry.MDataComponents;
import com.dratavia.battletools.registry.MItems;
import com.dratavia.battletools.screen.RemoteScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Sneak-use opens the remote screen; its buttons and typed channel land on the held stack; Escape closes both sides. */
class RemoteScreenTest {
    static final Minecraft MC = TestHost.CLIENT;
    static RemoteScreen screen;

    /** A frame, then a click at a point of the 128x128 panel (centred on the 480x270 screen). */
    static void click(int x, int y, int times) {
        for (int i = 0; i < times; i++) {
            render();
            screen.mouseClicked(176 + x, 71 + y, 0);
        }
    }

    static String render() {
        return TestHost.drawn(screen);
    }

    @Test
    void sneakUseOpensScreenThatSetsTheStack() {
        ItemStack stack = TestHost.hold(MItems.RED_POSER_REMOTE.get(), Vec3.ZERO, 0, true);
        TestHost.rightClick(null, null);
        screen = assertInstanceOf(RemoteScreen.class, MC.screen);
        String drawn = render();
        assertTrue(drawn.contains("remote/red.png exists=true") && !drawn.contains("exists=false") && drawn.contains("text \"Trainer\""), drawn);
        assertFalse(drawn.contains("w=8 h=8"), "slot buttons hidden while trainer");
        click(46, 106, 1); // slot 1, hidden
        click(13, 29, 1); // team
        click(90, 29, 1); // trainer
        click(56, 106, 1); // slot 2
        MC.getSoundManager().played.clear();
        click(104, 79, 9); // actor +, disabled at 8: its last click is silent
        assertEquals(8, MC.getSoundManager().played.size());
        click(104, 55, 1); // channel +
        click(30, 53, 1); // channel box
        screen.keyPressed(259, 0, 0);
        screen.charTyped('4', 0);
        screen.charTyped('2', 0);
        PoserRemoteSettings expected = new PoserRemoteSettings(42, 0, false, false, 2, 8);
        assertEquals(expected, screen.getMenu().getSettings());
        assertEquals(expected, stack.get(MDataComponents.REMOTE_SETTINGS));
        drawn = render();
        for (String label : new String[] {"Team 2", "Pokemon", "Slot 2", ">42<", "8"}) assertTrue(drawn.contains("text \"" + label + "\""), label);
        assertTrue(drawn.contains("w=8 h=8"));

        click(43, 9, 1); // reset
        click(22, 79, 1); // actor -, disabled at 0
        assertEquals(new PoserRemoteSettings(0, 0, false, false, 0, 0), stack.get(MDataComponents.REMOTE_SETTINGS));
        click(30, 53, 1); // Escape while typing
        screen.keyPressed(256, 0, 0);
        assertNull(MC.screen);
        assertSame(TestHost.PLAYER.inventoryMenu, TestHost.PLAYER.containerMenu);

        TestHost.rightClick(null, null); // the remote leaving the hand closes both sides on the next tick
        assertInstanceOf(RemoteScreen.class, MC.screen);
        TestHost.PLAYER.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        TestHost.tick(1);
        assertNull(MC.screen);
        assertSame(TestHost.PLAYER.inventoryMenu, TestHost.PLAYER.containerMenu);
    }
}
