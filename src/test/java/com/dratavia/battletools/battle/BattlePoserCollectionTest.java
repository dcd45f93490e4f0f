/*
 * Checks how BattlePoserCollection hands markers to Pokemon and actors when built straight from
 * the markers in the test area. It reuses the mark, mon and actor helpers and the ALL box from
 * BattlePositioningTest. A battle is constructed over the actors before collect runs.
 */
package com.dratavia.battletools.battle;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.BattleType;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.dratavia.battletools.TestHost;
import com.dratavia.battletools.entity.PokeMarker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.dratavia.battletools.TestHost.LEVEL;
import static com.dratavia.battletools.TestHost.PLAYER;
import static com.dratavia.battletools.battle.BattlePositioningTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The marker collection rules that battle positioning rests on. */
class BattlePoserCollectionTest {
    /**
     * LEVEL is shared by every test in the JVM, so leftover markers would join the next
     * collection.
     */
    @BeforeEach
    void clearMarkers() {
        LEVEL.getEntities(null, ALL, PokeMarker.IS).forEach(Entity::discard);
    }

    /**
     * Every marker inside ALL goes in, whatever its channel.
     */
    static BattlePoserCollection collect(BattleType type) {
        return BattlePoserCollection.create(type, LEVEL.getEntities(null, ALL, PokeMarker.IS), ALL);
    }

    @Test
    void doublesSlotsAreClaimedKeptAndReleased() {
        // Channel 5: side 1 trainer at (-1, -8), slots 0 and 1 at x -2 and 0 on z -3; side 2
        // mirrors them on positive z.
        mark(-1, -8, 5, true, true, 0, 0, 0);
        PokeMarker s0 = mark(-2, -3, 5, true, false, 0, 0, 0), s1 = mark(0, -3, 5, true, false, 1, 0, 0);
        mark(1, 8, 5, false, true, 0, 0, 0);
        mark(-2, 3, 5, false, false, 0, 0, 0);
        mark(0, 3, 5, false, false, 1, 0, 0);
        BattlePokemon p1 = mon(9, 0), p2 = mon(9, 1), p3 = mon(9, 2);
        PlayerBattleActor me = actor(PLAYER, -5, p1, p2, p3);
        new PokemonBattle(BattleFormat.GEN_9_DOUBLES, new BattleSide(me), new BattleSide(actor(P2, 5, mon(9, 5))));
        BattlePoserCollection c = collect(BattleType.DOUBLES);
        // p1 gets the slot 0 marker before it is active; once it fills active slot 0, p2 gets slot
        // 1, p1 keeps its own, bench p3 gets nothing, and after p3 replaces p1 it takes over slot
        // 0's marker.
        assertSame(s0, c.forPokemon(p1));
        me.getActivePokemon().get(0).setBattlePokemon(p1);
        assertSame(s1, c.forPokemon(p2));
        me.getActivePokemon().get(1).setBattlePokemon(p2);
        assertSame(s0, c.forPokemon(p1));
        assertNull(c.forPokemon(p3));
        me.getActivePokemon().get(0).setBattlePokemon(p3);
        assertSame(s0, c.forPokemon(p3));
        assertEquals(new AABB(-13.9375, 50, -19.9375, 13.9375, 78.1875, 20.9375), c.getBoundingBox());
        TestHost.assertNoMixinErrors();
    }

    @Test
    void multiActorsBindPerSide() {
        // Trainer markers on z -8 and slot markers on z -3 at x -6, -2, 2, 6: the first two are
        // side 1, the last two side 2, actors 0, 1, 0, 1.
        PokeMarker[] h = new PokeMarker[4], s = new PokeMarker[4];
        for (int i = 0; i < 4; i++) {
            h[i] = mark(4 * i - 6, -8, 6, i < 2, true, 0, i % 2, 0);
            s[i] = mark(4 * i - 6, -3, 6, i < 2, false, 0, i % 2, 0);
        }
        ServerPlayer p3 = new ServerPlayer(TestHost.SERVER, LEVEL), p4 = new ServerPlayer(TestHost.SERVER, LEVEL);
        PlayerBattleActor a = actor(PLAYER, -5, mon(9, 0)), b = actor(p3, -6, mon(9, 1)), x = actor(P2, 5, mon(9, 2)), y = actor(p4, 6, mon(9, 3));
        new PokemonBattle(BattleFormat.GEN_9_MULTI, new BattleSide(a, b), new BattleSide(x, y));
        BattlePoserCollection c = collect(BattleType.MULTI);
        // Actors bind by their place within each side, whatever order they are asked in, and
        // asking a again returns the same marker.
        assertSame(h[0], c.forActor(a));
        assertSame(h[2], c.forActor(x));
        assertSame(h[1], c.forActor(b));
        assertSame(h[0], c.forActor(a));
        assertSame(h[3], c.forActor(y));
        assertSame(s[1], c.forPokemon(b.getPokemonList().getFirst()));
    }
}
