// Stand-in for Cobblemon: a Pokemon switching into its actor's first active slot.
package com.cobblemon.mod.common.battles.interpreter.instructions;

import com.cobblemon.mod.common.api.battles.interpreter.BattleMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

public class SwitchInstruction {
    private final BattleMessage publicMessage;

    public SwitchInstruction(BattleMessage publicMessage) {
        this.publicMessage = publicMessage;
    }

    public BattleMessage getPublicMessage() {
        return publicMessage;
    }

    public void invoke(PokemonBattle battle) {
        BattlePokemon pokemon = publicMessage.battlePokemon(0, battle);
        if (pokemon == null) return;
        ActiveBattlePokemon slot = pokemon.getActor().getActivePokemon().getFirst();
        if (slot.getBattlePokemon() != null) slot.getBattlePokemon().setSentOut(false);
        slot.setBattlePokemon(pokemon);
        pokemon.setSentOut(true);
    }
}
