// Stand-in for Cobblemon: a Pokemon taking part in a battle.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.UUID;

public class BattlePokemon {
    private final UUID uuid = UUID.randomUUID();
    private final PokemonEntity entity;
    BattleActor actor;

    public BattlePokemon(PokemonEntity entity) {
        this.entity = entity;
    }

    public UUID getUuid() {
        return uuid;
    }

    public PokemonEntity getEntity() {
        return entity;
    }

    public BattleActor getActor() {
        return actor;
    }

    public void setActor(BattleActor actor) {
        this.actor = actor;
    }

    /** True while one of its actor's active slots holds it. */
    public boolean isSentOut() {
        return actor.getActivePokemon().stream().anyMatch(slot -> slot.getBattlePokemon() == this);
    }
}
