/*
 * Drives poser remotes through the real use, attack and menu paths on the shared TestHost level,
 * then checks what lands in the world and on the stack. Each interactive test first calls hold()
 * to put a remote in PLAYER's main hand at a chosen position, yaw and sneak state. It then sets
 * REMOTE_SETTINGS on the returned stack, so later reads of that same stack see every edit. Markers
 * are found by searching a small box for PokeMarker.IS. Sound checks read the first
 * space-separated word of each line LEVEL records. The save, tooltip and codec tests read settings
 * back without any clicking.
 */
package com.dratavia.battletools;

import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.packet.UpdateChannel;
import com.dratavia.battletools.registry.MEntities;
import com.dratavia.battletools.registry.MItems;
import com.dratavia.battletools.screen.RemoteMenu;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import static com.dratavia.battletools.TestHost.*;
import static com.dratavia.battletools.registry.MDataComponents.REMOTE_SETTINGS;
import static org.junit.jupiter.api.Assertions.*;

/** Poser remotes and markers, server side. */
class RemoteTest {
    @Test
    void remotePlacesMarkerBesideClickedFace() {
        // Two stacked stone blocks: the lower one's east neighbour (11, 64, 10) sits on the y 63
        // floor, while the upper one's east neighbour (11, 65, 10) has only air under it.
        BlockPos column = new BlockPos(10, 64, 10);
        LEVEL.setBlock(column, Blocks.STONE.defaultBlockState(), 3);
        LEVEL.setBlock(column.above(), Blocks.STONE.defaultBlockState(), 3);
        // Channel 3, snap 45, side 2, Pokemon, slot field 2, actor 1, in the column order listed
        // in the next test.
        PoserRemoteSettings settings = new PoserRemoteSettings(3, 45, false, false, 2, 1);
        // Standing east of the column at yaw 100, not sneaking; with snap 45 the marker is
        // expected to face 90, the multiple of 45 nearest to 100.
        hold(MItems.BLUE_POSER_REMOTE.get(), new Vec3(13, 64, 10), 100, false).set(REMOTE_SETTINGS, settings);
        // Earlier tests in this JVM may have recorded sounds, so the list is emptied before the
        // clicks being counted.
        LEVEL.sounds.clear();
        // Places the one marker, at (11, 64, 10).
        rightClick(column, Direction.EAST);
        rightClick(column.above(), Direction.EAST); // air below
        rightClick(column, Direction.EAST); // a marker is already there
        // The box spans y 64 to 66 so it takes in both cells east of the column; finding a single
        // marker shows the second and third clicks placed nothing.
        var markers = LEVEL.getEntities(null, new AABB(11, 64, 10, 12, 66, 11), PokeMarker.IS);
        PokeMarker marker = (PokeMarker) markers.getFirst();
        assertEquals(1, markers.size());
        assertEquals(column.relative(Direction.EAST), marker.getPos());
        assertEquals(settings, marker.getSettings(45));
        assertEquals(90, marker.getYRot());
        // Only the successful placement played a sound, the grab sound; the two refused clicks
        // added none.
        assertEquals(List.of("cobblemon:pc.grab"), LEVEL.sounds.stream().map(s -> s.split(" ")[0]).toList());
    }

    @Test
    void sneakUseOpensRemoteMenuWhoseButtonsEditTheStack() {
        // Channel 4, snap 45, side 1, Pokemon, slot field 3, actor 1.
        PoserRemoteSettings start = new PoserRemoteSettings(4, 45, true, false, 3, 1);
        ItemStack stack = hold(MItems.GREEN_POSER_REMOTE.get(), Vec3.ZERO, 0, true);
        stack.set(REMOTE_SETTINGS, start);
        // A sneaking use in the air opens the menu instead of placing a marker; the server menu
        // and the client's copy both start from the stack's settings.
        rightClick(null, null);
        RemoteMenu menu = (RemoteMenu) PLAYER.containerMenu;
        RemoteMenu client = (RemoteMenu) CLIENT.player.containerMenu;
        assertEquals(start, menu.getSettings());
        assertEquals(start, client.getSettings());
        // Button id, then the stack's settings after it: channel, snap, p1, trainer, slot field, actor.
        int[][] presses = {{1, 4, 45, 0, 0, 3, 1}, {3, 5, 45, 0, 0, 3, 1}, {4, 4, 45, 0, 0, 3, 1}, {5, 4, 45, 0, 0, 3, 2},
                {6, 4, 45, 0, 0, 3, 1}, {7, 4, 45, 0, 0, 0, 1}, {8, 4, 45, 0, 0, 1, 1}, {9, 4, 45, 0, 0, 2, 1},
                {10, 4, 45, 0, 0, 3, 1}, {11, 4, 45, 0, 0, 4, 1}, {12, 4, 45, 0, 0, 5, 1}, {2, 4, 45, 0, 1, 5, 1},
                {9, 4, 45, 0, 1, 5, 1}, {13, 0, 0, 0, 1, 0, 0}};
        // Rows run in order and each expects the state left by the one before: 1 clears p1, 3 and
        // 4 step the channel 4 to 5 and back, 5 and 6 step the actor 1 to 2 and back, 7 to 12 set
        // the slot field to 0 through 5, 2 turns trainer on, after which 9 leaves the slot at 5,
        // and 13 zeroes channel, snap, slot and actor while trainer stays on.
        for (int[] p : presses) {
            CLIENT.getConnection().send(new ServerboundContainerButtonClickPacket(menu.containerId, p[0]));
            // The stack is checked right after each packet, so the press must already be applied
            // on the server; the message names the failing button.
            assertEquals(new PoserRemoteSettings(p[1], p[2], p[3] == 1, p[4] == 1, p[5], p[6]), stack.get(REMOTE_SETTINGS), "button " + p[0]);
        }
        // The channel payload sets the stack's channel to 9 directly, with no menu button
        // involved.
        PacketDistributor.sendToServer(new UpdateChannel(9));
        assertEquals(9, stack.get(REMOTE_SETTINGS).channel());
        // Clicking the client menu object directly moves only its own copy to 5; the stack still
        // holds the 9 the payload set.
        client.clickMenuButton(CLIENT.player, 3);
        assertEquals(5, client.getSettings().channel());
        assertEquals(9, stack.get(REMOTE_SETTINGS).channel());
    }

    @Test
    void sneakHitCopiesMarkerSettingsAndBreaksIt() {
        // Channel 7, snap 0, side 2, Pokemon, slot field 2, actor 1, shared by all three markers.
        PoserRemoteSettings marked = new PoserRemoteSettings(7, 0, false, false, 2, 1);
        // Three markers two blocks apart along x at z 10, one for each hand and sneak case below.
        PokeMarker copied = placeMarker(-10, 10, marked), broken = placeMarker(-12, 10, marked), kept = placeMarker(-14, 10, marked);
        // Differs from the markers in every field, so a copy shows up in each one.
        PoserRemoteSettings own = new PoserRemoteSettings(1, 30, true, true, 0, 0);
        ItemStack remote = hold(MItems.PINK_POSER_REMOTE.get(), new Vec3(-12, 64, 9), 0, true);
        remote.set(REMOTE_SETTINGS, own);
        LEVEL.sounds.clear();
        // Sneak-attacking copies the marker's settings onto the remote except snap, which keeps
        // the remote's own 30; it also removes the marker and plays the drop sound.
        CLIENT.startAttack(copied);
        assertEquals(marked.withSnap(30), remote.get(REMOTE_SETTINGS));
        assertTrue(copied.isRemoved());
        assertEquals(List.of("cobblemon:pc.drop"), LEVEL.sounds.stream().map(s -> s.split(" ")[0]).toList());

        // Restores the remote's settings and stops sneaking: the attack still breaks the marker
        // but copies nothing.
        remote.set(REMOTE_SETTINGS, own);
        PLAYER.setShiftKeyDown(false);
        CLIENT.startAttack(broken);
        assertTrue(broken.isRemoved());
        assertEquals(own, remote.get(REMOTE_SETTINGS));

        // With the remote only in the off hand and the main hand empty, the attack leaves the
        // marker standing.
        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        PLAYER.setItemInHand(InteractionHand.OFF_HAND, remote);
        CLIENT.startAttack(kept);
        // Empties the off hand again so the remote does not stay with PLAYER for the other tests
        // of this class.
        PLAYER.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        assertFalse(kept.isRemoved());
    }

    @Test
    void markerKeepsSettingsAndBlockThroughSaveAndLoad() {
        // Channel 6, side 2, Pokemon, slot field 4, actor 2.
        PoserRemoteSettings settings = new PoserRemoteSettings(6, 0, false, false, 4, 2);
        // Writes the placed marker's entity data without its type id, the form a freshly created
        // marker reads with load.
        CompoundTag saved = placeMarker(-10, -10, settings).saveWithoutId(new CompoundTag());
        PokeMarker loaded = MEntities.POKE_MARKER.get().create(LEVEL);
        loaded.load(saved);
        assertEquals(settings, loaded.getSettings());
        // The saved block is the cell the marker was placed in, y 64 above the y 63 floor.
        assertEquals(new BlockPos(-10, 64, -10), loaded.getPos());
    }

    @Test
    void tooltipShowsTheSettings() {
        ItemStack stack = new ItemStack(MItems.RED_POSER_REMOTE.get());
        stack.set(REMOTE_SETTINGS, new PoserRemoteSettings(3, 0, true, true, 2, 1));
        // Side 1 shows as T1 and a trainer marker as Trainer, with no slot line.
        assertEquals(List.of("Red Poser Remote", "Marks battle positions", "T1", "Trainer", "Channel 3", "Actor 1"), tooltip(stack));
        stack.set(REMOTE_SETTINGS, new PoserRemoteSettings(3, 0, false, false, 2, 1));
        // Side 2 shows as T2 and a Pokemon marker as Pokemon; only this kind adds a slot line,
        // here the stored 2 as Slot 2.
        assertEquals(List.of("Red Poser Remote", "Marks battle positions", "T2", "Pokemon", "Channel 3", "Actor 1", "Slot 2"), tooltip(stack));
    }

    /**
     * Tooltip lines as plain strings, built for PLAYER with normal, non-advanced flags.
     */
    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, PLAYER, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void remoteSettingsSurviveItemSaveAndDecodeLeniently() {
        ItemStack stack = new ItemStack(MItems.YELLOW_POSER_REMOTE.get());
        PoserRemoteSettings settings = new PoserRemoteSettings(5, 15, false, false, 3, 2);
        stack.set(REMOTE_SETTINGS, settings);
        // Saves the stack and parses it back through the level's registries, so the component's
        // codec is used both ways.
        ItemStack loaded = ItemStack.parse(LEVEL.registryAccess(), stack.save(LEVEL.registryAccess())).orElseThrow();
        assertEquals(settings, loaded.get(REMOTE_SETTINGS));
        // Without a channel the codec yields no result at all.
        assertTrue(decode("{'player_one': true, 'trainer': false}").result().isEmpty());
        // With a channel present, the unusable 'x' for pokemon_slot and the absent snap and actor
        // still decode, each to 0.
        assertEquals(new PoserRemoteSettings(1, 0, true, false, 0, 0),
                decode("{'channel': 1, 'player_one': true, 'trainer': false, 'pokemon_slot': 'x'}").result().orElseThrow());
    }

    /**
     * Runs the settings codec on JSON text; Gson's parseString accepts the single-quoted keys
     * these tests use.
     */
    private static com.mojang.serialization.DataResult<PoserRemoteSettings> decode(String json) {
        return PoserRemoteSettings.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
    }
}
