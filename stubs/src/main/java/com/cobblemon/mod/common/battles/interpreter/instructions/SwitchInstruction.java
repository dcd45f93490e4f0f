// Stand-in for Cobblemon: a Pokemon switching into its actor's first empty active slot, else its first.
package com.cobblemon.mod.common.battles.interpreter.instructions;

import com.cobblemon.mod.common.api.battles.interpreter.BattleMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;

public class SwitchInstruction {
    private final BattleMessage publicMessage;

    public SwitchInstruction(BattleMessage publicMessage) {
        this.publicMessage = publicMessage;
    }

    public BattleMessage getPublicMessage() {
        return publicMessage;
    }

    /**
     * The slot is set directly here, with none of the recall or send-out handling that Cobblemon's
     * switch performs.
     */
    public void invoke(PokemonBattle battle) {
        BattlePokemon pokemon = publicMessage.battlePokemon(0, battle);
        if (pokemon == null) return;
        List<ActiveBattlePokemon> slots = pokemon.getActor().getActivePokemon();
        slots.stream().filter(slot -> slot.getBattlePokemon() == null).findFirst().orElse(slots.getFirst()).setBattlePokemon(pokemon);
    }
}
