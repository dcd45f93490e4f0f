// Stand-in for Cobblemon: a wild Pokemon fighting for itself.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.battles.model.actor.EntityBackedBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.List;

public class PokemonBattleActor extends BattleActor implements EntityBackedBattleActor<PokemonEntity> {
    private final BattlePokemon pokemon;

    public PokemonBattleActor(BattlePokemon pokemon) {
        super(List.of(pokemon));
        this.pokemon = pokemon;
    }

    @Override
    public PokemonEntity getEntity() {
        return pokemon.getEntity();
    }
}
