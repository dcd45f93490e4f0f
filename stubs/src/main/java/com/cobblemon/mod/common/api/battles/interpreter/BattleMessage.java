// Stand-in for Cobblemon: a battle message whose arguments, split by '|', name Pokemon by uuid.
package com.cobblemon.mod.common.api.battles.interpreter;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

public class BattleMessage {
    private final String[] arguments;

    public BattleMessage(String rawMessage) {
        this.arguments = rawMessage.split("\\|");
    }

    public BattlePokemon battlePokemon(int argumentIndex, PokemonBattle battle) {
        if (argumentIndex >= arguments.length) return null;
        return battle.getActors().stream().flatMap(actor -> actor.getPokemonList().stream())
                .filter(pokemon -> pokemon.getUuid().toString().equals(arguments[argumentIndex])).findFirst().orElse(null);
    }
}
