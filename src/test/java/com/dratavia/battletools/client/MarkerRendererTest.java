/*
 * Renders a marker through the entity render dispatcher into a recording buffer and reads the
 * drawn lines, first with a plain item in hand and then with a remote in the off hand.
 */
package com.dratavia.battletools.client;

import com.dratavia.battletools.TestHost;
import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.registry.MItems;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** A marker is drawn only for a camera player holding a remote: its variant's model and three labels in its colour. */
class MarkerRendererTest {
    /**
     * The camera follows the client player, whose held items decide whether anything is drawn.
     */
    static String render(PokeMarker marker) {
        var dispatcher = TestHost.CLIENT.getEntityRenderDispatcher();
        dispatcher.camera.setEntity(TestHost.CLIENT.player);
        MultiBufferSource buf = new MultiBufferSource();
        dispatcher.render(marker, 90, 0f, new PoseStack(), buf);
        return String.join("\n", buf.lines);
    }

    @Test
    void markerDrawnOnlyForRemoteHolder() {
        TestHost.hold(Items.STONE, Vec3.ZERO, 0, false);
        PokeMarker marker = new PokeMarker(TestHost.LEVEL, new BlockPos(2, 64, 2), 0);
        marker.applySettings(new PoserRemoteSettings(7, 0, false, false, 3, 4));
        // Holding stone, nothing at all is drawn.
        assertEquals("", render(marker));

        // A remote in the off hand alone is enough.
        TestHost.PLAYER.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MItems.RED_POSER_REMOTE.get()));
        String drawn = render(marker);
        assertTrue(drawn.startsWith("model battletools:block/poke_marker_pokemon_t2_1 "), drawn);
        // Side 2, channel 7, actor 4 and slot 3 appear as three labels, all in the same colour.
        for (String label : new String[] {"T2", "Ch 7", "A4 S3"}) assertTrue(drawn.contains("text \"" + label + "\" color=ffff54cc"), label);
        TestHost.assertNoMixinErrors();
    }
}
