/*
 * Checks that starting a battle moves each trainer and active Pokemon onto the marker of its role
 * and copies the marker's yaw, and that some battles are left alone. The helpers place markers as
 * a player with a remote would, spawn Pokemon entities and set actors' players at x 0;
 * BattlePoserCollectionTest reuses them. Markers are cleared before each test, and P2 is added to
 * the level once for the class.
 */
package com.dratavia.battletools.battle;

import com.cobblemon.mod.common.api.battles.interpreter.BattleMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.interpreter.instructions.SwitchInstruction;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.dratavia.battletools.TestHost;
import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.registry.MDataComponents;
import com.dratavia.battletools.registry.MItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.dratavia.battletools.TestHost.LEVEL;
import static com.dratavia.battletools.TestHost.PLAYER;
import static org.junit.jupiter.api.Assertions.*;

/** Markers placed with a remote position the trainers and Pokemon of a battle through the mixins. */
class BattlePositioningTest {
    /**
     * The second player for every two-player battle here.
     */
    static final ServerPlayer P2 = new ServerPlayer(TestHost.SERVER, LEVEL);
    /**
     * Covers the floor TestHost lays out, x and z -30 to 30, from y 60 to 70.
     */
    static final AABB ALL = new AABB(-30, 60, -30, 30, 70, 30);

    static {
        LEVEL.addFreshEntity(P2);
    }

    @BeforeEach
    void clearMarkers() {
        LEVEL.getEntities(null, ALL, PokeMarker.IS).forEach(Entity::discard);
    }

    /** Places a marker on the floor at (x, 64, z) as a player holding a remote with these settings does. */
    static PokeMarker mark(int x, int z, int ch, boolean p1, boolean trainer, int slot, int actor, float yaw) {
        // Snap is 0, and the yaw sets the direction the player faces while placing, which the
        // tests later expect battlers to copy.
        TestHost.hold(MItems.RED_POSER_REMOTE.get(), new Vec3(x, 64, z), yaw, false)
                .set(MDataComponents.REMOTE_SETTINGS, new PoserRemoteSettings(ch, 0, p1, trainer, slot, actor));
        TestHost.rightClick(new BlockPos(x, 63, z), Direction.UP);
        // getFirst throws if the click placed no marker, so a refused placement fails the test
        // here.
        return (PokeMarker) LEVEL.getEntities(null, new AABB(x, 64, z, x + 1, 65, z + 1), PokeMarker.IS).getFirst();
    }

    /** A full singles set on one channel: side 1 trainer and slot, side 2 trainer and slot. */
    static PokeMarker[] singles(int ch, int x) {
        // Trainers at z -8 and 8 facing yaw 90 and -90, their Pokemon slots at z -3 and 3.
        return new PokeMarker[] {mark(x, -8, ch, true, true, 0, 0, 90), mark(x, -3, ch, true, false, 0, 0, 0),
                mark(x, 8, ch, false, true, 0, 0, -90), mark(x, 3, ch, false, false, 0, 0, 0)};
    }

    /**
     * The entity starts at (x, 64, z), so any move onto a marker shows as a changed position.
     */
    static BattlePokemon mon(double x, double z) {
        PokemonEntity entity = PokemonEntity.TYPE.create(LEVEL);
        entity.moveTo(new Vec3(x, 64, z), 0, 0);
        LEVEL.addFreshEntity(entity);
        return new BattlePokemon(entity);
    }

    static PlayerBattleActor actor(ServerPlayer player, double z, BattlePokemon... mons) {
        // Players start at (0, 64, z); tests compare against this spot when no marker should
        // apply.
        player.moveTo(new Vec3(0, 64, z), 0, 0);
        return new PlayerBattleActor(player, List.of(mons));
    }

    static void assertOn(PokeMarker marker, Entity entity) {
        assertEquals(marker.position(), entity.position());
    }

    @Test
    void doublesLeadsAndTrainersTakeTheirOwnMarkers() {
        // Side 1 at negative z, side 2 at positive z; each marker has its own yaw so a mix-up
        // between roles would show.
        PokeMarker[] m = {mark(2, -8, 1, true, true, 0, 0, 90), mark(1, -3, 1, true, false, 0, 0, 10), mark(3, -3, 1, true, false, 1, 0, 20),
                mark(2, 8, 1, false, true, 0, 0, -90), mark(1, 3, 1, false, false, 0, 0, 30), mark(3, 3, 1, false, false, 1, 0, 40)};
        BattlePokemon a = mon(9, -5), b = mon(9, -6), bench = mon(9, -9), d = mon(9, 5), e = mon(9, 6);
        PokemonBattle battle = BattleRegistry.startBattle(BattleFormat.GEN_9_DOUBLES, new BattleSide(actor(PLAYER, -5, a, b, bench)),
                new BattleSide(actor(P2, 5, d, e)));
        // Same order as m: trainer, slot 0, slot 1 for each side.
        List<Entity> placed = List.of(PLAYER, a.getEntity(), b.getEntity(), P2, d.getEntity(), e.getEntity());
        for (int i = 0; i < m.length; i++) {
            assertOn(m[i], placed.get(i));
            assertEquals(m[i].getYRot(), placed.get(i).getYRot(), "marker " + i);
        }

        // A switch after the start is left where it is; its send-out takes the freed slot's marker
        // and moves the trainer back onto its own.
        new SwitchInstruction(new BattleMessage(bench.getUuid().toString())).invoke(battle);
        // The switched-in bench Pokemon stays where mon put it.
        assertEquals(new Vec3(9, 64, -9), bench.getEntity().position());
        // Moves the player off its marker so the send-out lookup has something to undo.
        PLAYER.moveTo(Vec3.ZERO, 0, 0);
        assertEquals(m[1].position(), battle.getSide1().getActivePokemon().getFirst().getSendOutPosition());
        assertOn(m[0], PLAYER);

        // The collection exists for a running battle and is dropped when it ends.
        assertTrue(BattlePoserCollection.has(battle.getBattleId()));
        battle.end();
        assertFalse(BattlePoserCollection.has(battle.getBattleId()));
        TestHost.assertNoMixinErrors();
    }

    @Test
    void nearestFullChannelIsTaken() {
        // Channel 3 sits at x 10 and channel 2 at x 2, while channel 1 at the origin has a single
        // marker; both players stand at x 0.
        singles(3, 10);
        PokeMarker[] m = singles(2, 2);
        mark(0, 0, 1, true, true, 0, 0, 0);
        BattlePokemon mine = mon(9, -5);
        BattleRegistry.startBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(actor(PLAYER, -5, mine)),
                new BattleSide(actor(P2, 5, mon(9, 5))));
        // Channel 2 wins: it is nearer than channel 3, and channel 1 is nearer still but
        // incomplete.
        assertOn(m[0], PLAYER);
        assertOn(m[1], mine.getEntity());
        assertOn(m[2], P2);
    }

    @Test
    void wildBattlesAndIncompleteChannelsAreLeftAlone() {
        PokeMarker[] m = singles(1, 2);
        BattlePokemon mine = mon(9, -5);
        // The other side is a wild Pokemon rather than a player, so no marker is used and PLAYER
        // stays where actor put it.
        PokemonBattle wild = BattleRegistry.startBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(actor(PLAYER, -5, mine)),
                new BattleSide(new PokemonBattleActor(mon(9, 5))));
        assertEquals(new Vec3(0, 64, -5), PLAYER.position());
        assertNotEquals(m[1].position(), mine.getEntity().position());
        assertFalse(BattlePoserCollection.has(wild.getBattleId()));

        // Removing side 2's slot marker leaves channel 1 incomplete, so the two-player battle also
        // keeps everyone at their starting spots.
        m[3].discard();
        PokemonBattle partial = BattleRegistry.startBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(actor(PLAYER, -5, mine)),
                new BattleSide(actor(P2, 5, mon(9, 5))));
        assertEquals(new Vec3(0, 64, -5), PLAYER.position());
        assertEquals(new Vec3(0, 64, 5), P2.position());
        assertNotEquals(m[1].position(), mine.getEntity().position());
        assertFalse(BattlePoserCollection.has(partial.getBattleId()));
    }
}
