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

/** J8: markers placed with a remote position the trainers and Pokemon of a battle through the mixins. */
class BattlePositioningTest {
    static final ServerPlayer P2 = new ServerPlayer(TestHost.SERVER, LEVEL);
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
        TestHost.hold(MItems.RED_POSER_REMOTE.get(), new Vec3(x, 64, z), yaw, false)
                .set(MDataComponents.REMOTE_SETTINGS, new PoserRemoteSettings(ch, 0, p1, trainer, slot, actor));
        TestHost.rightClick(new BlockPos(x, 63, z), Direction.UP);
        return (PokeMarker) LEVEL.getEntities(null, new AABB(x, 64, z, x + 1, 65, z + 1), PokeMarker.IS).getFirst();
    }

    /** A full singles set on one channel: side 1 trainer and slot, side 2 trainer and slot. */
    static PokeMarker[] singles(int ch, int x) {
        return new PokeMarker[] {mark(x, -8, ch, true, true, 0, 0, 90), mark(x, -3, ch, true, false, 0, 0, 0),
                mark(x, 8, ch, false, true, 0, 0, -90), mark(x, 3, ch, false, false, 0, 0, 0)};
    }

    static BattlePokemon mon(double x, double z) {
        PokemonEntity entity = PokemonEntity.TYPE.create(LEVEL);
        entity.moveTo(new Vec3(x, 64, z), 0, 0);
        LEVEL.addFreshEntity(entity);
        return new BattlePokemon(entity);
    }

    static PlayerBattleActor actor(ServerPlayer player, double z, BattlePokemon... mons) {
        player.moveTo(new Vec3(0, 64, z), 0, 0);
        return new PlayerBattleActor(player, List.of(mons));
    }

    static void assertOn(PokeMarker marker, Entity entity) {
        assertEquals(marker.position(), entity.position());
    }

    @Test
    void singlesTrainersAndPokemonTakeTheirMarkers() {
        PokeMarker[] m = singles(1, 2);
        PlayerBattleActor a1 = actor(PLAYER, -5, mon(9, -5)), a2 = actor(P2, 5, mon(9, 5));
        a2.getPokemonList().getFirst().getEntity().setBeamMode(1);
        PokemonBattle battle = new PokemonBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(a1), new BattleSide(a2));
        assertOn(m[0], PLAYER);
        assertEquals(90, PLAYER.getYRot());
        assertOn(m[2], P2);
        assertEquals(-90, P2.getYRot());
        assertOn(m[1], a1.getPokemonList().getFirst().getEntity());
        assertEquals(new Vec3(9, 64, 5), a2.getPokemonList().getFirst().getEntity().position());

        PLAYER.moveTo(Vec3.ZERO, 0, 0);
        P2.moveTo(Vec3.ZERO, 0, 0);
        assertEquals(m[1].position(), a1.getActivePokemon().getFirst().getSendOutPosition());
        assertEquals(m[3].position(), a2.getActivePokemon().getFirst().getSendOutPosition());
        assertOn(m[0], PLAYER);
        assertOn(m[2], P2);

        assertTrue(BattlePoserCollection.has(battle.getBattleId()));
        battle.setWinners(List.of(a1));
        battle.end();
        assertFalse(BattlePoserCollection.has(battle.getBattleId()));
        TestHost.assertNoMixinErrors();
    }

    @Test
    void switchMovesThePokemonOnlyBeforeTheStart() {
        PokeMarker[] m = singles(1, 2);
        BattlePokemon lead = mon(9, -5), bench = mon(9, -9);
        PokemonBattle battle = new PokemonBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(actor(PLAYER, -5, lead, bench)),
                new BattleSide(actor(P2, 5, mon(9, 5))));
        new SwitchInstruction(new BattleMessage(bench.getUuid().toString())).invoke(battle);
        assertOn(m[1], bench.getEntity());

        battle.setStarted(true);
        bench.setSentOut(false);
        lead.getEntity().moveTo(new Vec3(9, 64, -5), 0, 0);
        new SwitchInstruction(new BattleMessage(lead.getUuid().toString())).invoke(battle);
        assertEquals(new Vec3(9, 64, -5), lead.getEntity().position());
    }

    @Test
    void nearestFullChannelIsTaken() {
        singles(3, 10);
        PokeMarker[] m = singles(2, 2);
        mark(0, 0, 1, true, true, 0, 0, 0);
        BattleRegistry.startBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(actor(PLAYER, -5, mon(9, -5))),
                new BattleSide(actor(P2, 5, mon(9, 5))));
        assertOn(m[0], PLAYER);
        assertOn(m[2], P2);
    }

    @Test
    void wildBattlesAndIncompleteChannelsAreLeftAlone() {
        PokeMarker[] m = singles(1, 2);
        BattlePokemon mine = mon(9, -5);
        PokemonBattle wild = BattleRegistry.startBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(actor(PLAYER, -5, mine)),
                new BattleSide(new PokemonBattleActor(mon(9, 5))));
        assertEquals(new Vec3(0, 64, -5), PLAYER.position());
        assertNotEquals(m[1].position(), mine.getEntity().position());
        assertFalse(BattlePoserCollection.has(wild.getBattleId()));

        m[3].discard();
        PokemonBattle partial = BattleRegistry.startBattle(BattleFormat.GEN_9_SINGLES, new BattleSide(actor(PLAYER, -5, mine)),
                new BattleSide(actor(P2, 5, mon(9, 5))));
        assertEquals(new Vec3(0, 64, -5), PLAYER.position());
        assertEquals(new Vec3(0, 64, 5), P2.position());
        assertNotEquals(m[1].position(), mine.getEntity().position());
        assertFalse(BattlePoserCollection.has(partial.getBattleId()));
    }
}
