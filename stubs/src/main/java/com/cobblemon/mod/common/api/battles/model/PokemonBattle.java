// Stand-in for Cobblemon: a battle between two sides (no Showdown: the host sets what it would decide).
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

public class PokemonBattle {
    private final UUID battleId = UUID.randomUUID();
    private final BattleFormat format;
    private final BattleSide side1;
    private final BattleSide side2;
    private boolean started;
    private List<BattleActor> winners = new ArrayList<>();

    /** Binds the sides and actors, and gives each actor its active slots, empty until Pokemon switch in. */
    public PokemonBattle(BattleFormat format, BattleSide side1, BattleSide side2) {
        this.format = format;
        this.side1 = side1;
        this.side2 = side2;
        for (BattleSide side : List.of(side1, side2)) {
            side.setBattle(this);
            for (BattleActor actor : side.getActors()) {
                actor.setBattle(this);
                actor.getActivePokemon().clear();
                for (int i = 0; i < format.getBattleType().getSlotsPerActor() && i < actor.getPokemonList().size(); i++) {
                    actor.getActivePokemon().add(new ActiveBattlePokemon(actor, null));
                }
            }
        }
    }

    public UUID getBattleId() {
        return battleId;
    }

    public BattleFormat getFormat() {
        return format;
    }

    public BattleSide getSide1() {
        return side1;
    }

    public BattleSide getSide2() {
        return side2;
    }

    public List<BattleActor> getActors() {
        return Stream.concat(Stream.of(side1.getActors()), Stream.of(side2.getActors())).toList();
    }

    public boolean isPvW() {
        return getActors().stream().anyMatch(actor -> actor instanceof PokemonBattleActor);
    }

    public boolean getStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public List<BattleActor> getWinners() {
        return winners;
    }

    public void setWinners(List<BattleActor> winners) {
        this.winners = winners;
    }

    /**
     * The body is empty in this stub, so ending changes nothing, unlike Cobblemon, where end()
     * closes out the battle.
     */
    public void end() {
    }
}
