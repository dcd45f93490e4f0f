/*
 * Drives the battle observer and victory beacon on the shared test server the way a player would.
 * Blocks are placed with their items and their settings changed with a remote, menu buttons and
 * payloads. Battles are started and ended through Cobblemon's BattleRegistry, and time is advanced
 * with ticks. All tests share LEVEL and PLAYER, so each uses its own block positions and resets
 * any menu state it leaves behind.
 */
package com.dratavia.battletools;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.dratavia.battletools.block.BattleObserverBlock;
import com.dratavia.battletools.block.VictoryBeaconBlock.BeaconState;
import com.dratavia.battletools.block.entity.AbstractBattleRedstoneBlockEntity;
import com.dratavia.battletools.block.entity.VictoryBeaconBlockEntity;
import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.packet.UpdateChannel;
import com.dratavia.battletools.packet.UpdateRange;
import com.dratavia.battletools.registry.MItems;
import com.dratavia.battletools.screen.BattleRedstoneMenu;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import static com.dratavia.battletools.TestHost.*;
import static com.dratavia.battletools.block.BattleObserverBlock.POWERED;
import static com.dratavia.battletools.block.VictoryBeaconBlock.VICTORY_STATE;
import static com.dratavia.battletools.registry.MDataComponents.REMOTE_SETTINGS;
import static org.junit.jupiter.api.Assertions.*;

/** Battle observer and victory beacon, server side. */
class RedstoneTest {
    /**
     * Created once for the class and used as the side 2 actor in every battle start() begins.
     */
    private static final ServerPlayer P2 = new ServerPlayer(SERVER, LEVEL);

    static {
        // A full singles set on channel 5 along z 0: trainer and Pokemon of side 1, then of side 2.
        for (int x = 0; x < 4; x++) placeMarker(x, 0, new PoserRemoteSettings(5, 0, x < 2, x % 3 == 0, 0, 0));
    }

    private static PokemonBattle start() {
        // Both players are moved before each battle so every test's battle starts from the same
        // spot beside the markers.
        PLAYER.moveTo(new Vec3(0.5, 64, 2), 0, 0);
        P2.moveTo(new Vec3(3.5, 64, 2), 0, 0);
        return BattleRegistry.startBattle(BattleFormat.GEN_9_SINGLES, side(PLAYER), side(P2));
    }

    private static BattleSide side(ServerPlayer player) {
        return new BattleSide(new PlayerBattleActor(player, List.of(new BattlePokemon(new PokemonEntity(PokemonEntity.TYPE, LEVEL)))));
    }

    /** Ends the battle won by side 1 or 2, or without winners for 0. */
    private static void end(PokemonBattle battle, int winner) {
        // Winner 1 takes side 1's first actor and 2 takes side 2's; for 0, setWinners is skipped
        // and the battle ends with none set.
        if (winner > 0) battle.setWinners(List.of((winner == 1 ? battle.getSide1() : battle.getSide2()).getActors()[0]));
        battle.end();
    }

    /** Places the block with its item, the player looking with the given yaw. */
    private static AbstractBattleRedstoneBlockEntity place(ItemLike item, BlockPos pos, float yaw) {
        // hold puts the item in the player's hand at the block's centre with the given yaw; the
        // click then lands on the top face of the block below.
        hold(item, Vec3.atCenterOf(pos), yaw, false);
        rightClick(pos.below(), Direction.UP);
        return (AbstractBattleRedstoneBlockEntity) LEVEL.getBlockEntity(pos);
    }

    /** The signal the block at pos sends to the reader on each side (in Direction order). */
    private static List<Integer> signals(BlockPos pos) {
        // For each direction d, the signal a neighbour on side d receives, in Direction.values()
        // order: down, up, north, south, west, east.
        return Arrays.stream(Direction.values()).map(d -> LEVEL.getSignal(pos, d.getOpposite())).toList();
    }

    private static List<Integer> only(Direction side) {
        // only(null) matches no direction, so it gives six zeros, the expected state with no
        // output.
        return Arrays.stream(Direction.values()).map(d -> d == side ? 15 : 0).toList();
    }

    @Test
    void observerSignalsABattleStartOnItsChannelInRange() {
        // The three observers differ in one thing each: the channel-6 one is on the wrong channel,
        // and the far one is on channel 5 but has its range set to 5.
        BlockPos pos = new BlockPos(2, 64, 3), otherChannel = new BlockPos(2, 64, -3), outOfRange = new BlockPos(2, 64, 6);
        place(MItems.BATTLE_OBSERVER, pos, 90).setChannel(5);
        place(MItems.BATTLE_OBSERVER, otherChannel, 90).setChannel(6);
        AbstractBattleRedstoneBlockEntity far = place(MItems.BATTLE_OBSERVER, outOfRange, 90);
        far.setChannel(5);
        far.setRange(5);
        PokemonBattle battle = start();
        BlockState state = LEVEL.getBlockState(pos);
        // Yaw 90 has the player look west, so FACING turns back east and the only signal leaves on
        // the west side, behind the block.
        assertEquals(Direction.EAST, state.getValue(BattleObserverBlock.FACING));
        assertTrue(state.getValue(POWERED));
        assertEquals(only(Direction.WEST), signals(pos));
        assertEquals(15, state.getAnalogOutputSignal(LEVEL, pos));
        for (BlockPos other : List.of(otherChannel, outOfRange)) {
            assertFalse(LEVEL.getBlockState(other).getValue(POWERED));
            assertEquals(0, LEVEL.getBlockState(other).getAnalogOutputSignal(LEVEL, other));
        }
        // The pulse lasts exactly 40 ticks: still on after 39, off on the 40th.
        tick(39);
        assertTrue(LEVEL.getBlockState(pos).getValue(POWERED));
        tick(1);
        assertFalse(LEVEL.getBlockState(pos).getValue(POWERED));
        assertEquals(only(null), signals(pos));
        // The comparator output stays 15 after the pulse ends and only drops to 0 when the battle
        // ends, whether or not it has a winner.
        assertEquals(15, LEVEL.getBlockState(pos).getAnalogOutputSignal(LEVEL, pos));
        end(battle, 0);
        assertEquals(0, LEVEL.getBlockState(pos).getAnalogOutputSignal(LEVEL, pos));
        battle = start();
        assertEquals(15, LEVEL.getBlockState(pos).getAnalogOutputSignal(LEVEL, pos));
        end(battle, 1);
        assertEquals(0, LEVEL.getBlockState(pos).getAnalogOutputSignal(LEVEL, pos));
    }

    @Test
    void beaconLightsTheWinningSide() {
        BlockPos pos = new BlockPos(-2, 64, 3);
        place(MItems.VICTORY_BEACON, pos, 0).setChannel(5);
        end(start(), 1);
        // Side 1 winning lights the west-side output, and side 2 the east side below; either state
        // falls back to OFF after 40 ticks.
        assertEquals(BeaconState.SIDE1, LEVEL.getBlockState(pos).getValue(VICTORY_STATE));
        assertEquals(only(Direction.WEST), signals(pos));
        tick(40);
        assertEquals(BeaconState.OFF, LEVEL.getBlockState(pos).getValue(VICTORY_STATE));
        end(start(), 2);
        assertEquals(BeaconState.SIDE2, LEVEL.getBlockState(pos).getValue(VICTORY_STATE));
        assertEquals(only(Direction.EAST), signals(pos));
        tick(40);
        end(start(), 0);
        // A battle with no winner leaves the beacon OFF with no signal on any side.
        assertEquals(BeaconState.OFF, LEVEL.getBlockState(pos).getValue(VICTORY_STATE));
        assertEquals(only(null), signals(pos));
    }

    private static void press(BattleRedstoneMenu menu, int id, int channel, int range) {
        CLIENT.getConnection().send(new ServerboundContainerButtonClickPacket(menu.containerId, id));
        // Both values are checked after every button, so each step of the trace must land exactly.
        assertEquals(List.of(channel, range), List.of(menu.blockEntity.getChannel(), menu.blockEntity.getRange()), "button " + id);
    }

    @Test
    void remoteAndMenuChangeTheBlockSettings() {
        // The observer's screen runs the same menu in client/RedstoneScreenTest.
        BlockPos pos = new BlockPos(-21, 64, 0);
        AbstractBattleRedstoneBlockEntity block = place(MItems.VICTORY_BEACON, pos, 0);
        // Setting the component on the held stack gives the remote channel 5 before it is used on
        // the block.
        hold(MItems.WHITE_POSER_REMOTE, Vec3.atCenterOf(pos), 0, false).set(REMOTE_SETTINGS, new PoserRemoteSettings(5, 0, true, true, 0, 0));
        rightClick(pos, Direction.NORTH);
        assertEquals(5, block.getChannel());
        // The remote use sets the channel without opening a menu, because the block skips its menu
        // for remotes.
        assertSame(PLAYER.inventoryMenu, PLAYER.containerMenu);

        PLAYER.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With an empty hand useWithoutItem runs, and the server opens the block's settings menu.
        rightClick(pos, Direction.NORTH);
        BattleRedstoneMenu menu = (BattleRedstoneMenu) PLAYER.containerMenu;
        assertSame(block, menu.blockEntity);
        // Trace from channel 5, range 16: button 0 gives channel 6, 1 brings it back to 5, 2 gives
        // range 17 and 3 gives 16 again. After the payloads of 60 and -4, buttons 2 and 3 leave
        // the range at 48 and 0.
        press(menu, 0, 6, 16);
        press(menu, 1, 5, 16);
        press(menu, 2, 5, 17);
        press(menu, 3, 5, 16);
        PacketDistributor.sendToServer(new UpdateRange(60));
        press(menu, 2, 5, 48);
        PacketDistributor.sendToServer(new UpdateRange(-4));
        press(menu, 3, 5, 0);
        PacketDistributor.sendToServer(new UpdateChannel(300));
        // The channel payload is applied unchanged at 300.
        assertEquals(300, block.getChannel());
        // Closing restores the inventory menu, which the other tests expect to be open.
        PLAYER.closeContainer();
    }

    @Test
    void settingsSurviveSaveAndReachTheClient() {
        BlockPos pos = new BlockPos(-20, 64, 10);
        AbstractBattleRedstoneBlockEntity block = place(MItems.VICTORY_BEACON, pos, 0);
        block.setChannel(7);
        block.setRange(30);
        // One copy is loaded from saved data and the other from the update packet's tag, as a
        // client would receive it; both must keep channel 7 and range 30.
        var saved = new VictoryBeaconBlockEntity(pos, block.getBlockState());
        saved.loadWithComponents(block.saveWithoutMetadata(LEVEL.registryAccess()), LEVEL.registryAccess());
        var synced = new VictoryBeaconBlockEntity(pos, block.getBlockState());
        synced.handleUpdateTag(((ClientboundBlockEntityDataPacket) block.getUpdatePacket()).getTag(), LEVEL.registryAccess());
        for (var copy : List.of(saved, synced)) assertEquals(List.of(7, 30), List.of(copy.getChannel(), copy.getRange()));
    }

    @Test
    void failingPayloadWorkDisconnectsTheSender() {
        // The round trip to the open menu is in remoteAndMenuChangeTheBlockSettings; here the queued
        // work throws, on a menu whose block entity is gone (what the client constructor builds for
        // a position without one).
        for (CustomPacketPayload payload : List.<CustomPacketPayload>of(new UpdateChannel(1), new UpdateRange(1))) {
            // Cleared for each payload so the check below sees only the disconnect that this
            // payload caused.
            PLAYER.connection.disconnectReason = null;
            // A menu with container id 50 and no block entity, so the queued work for either
            // payload throws when it runs.
            PLAYER.containerMenu = new BattleRedstoneMenu(50, PLAYER.getInventory(), (BlockEntity) null);
            PacketDistributor.sendToServer(payload);
            // The sender is disconnected with the reason text what.
            assertEquals("what", PLAYER.connection.disconnectReason.getString());
        }
        // Puts back the inventory menu so later tests do not start with the broken menu.
        PLAYER.containerMenu = PLAYER.inventoryMenu;
    }
}
