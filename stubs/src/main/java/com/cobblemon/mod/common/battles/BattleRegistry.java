// Stand-in for Cobblemon: starts a battle: builds it, switches each actor's leads in, sends out each active Pokemon at its send-out position, marks it started.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.interpreter.BattleMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.interpreter.instructions.SwitchInstruction;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

public class BattleRegistry {
    /**
     * Unlike Cobblemon, whose startBattle returns a start result and leaves switches to Showdown,
     * this stub switches leads in, moves their entities and marks the battle started at once.
     */
    public static PokemonBattle startBattle(BattleFormat format, BattleSide side1, BattleSide side2) {
        PokemonBattle battle = new PokemonBattle(format, side1, side2);
        for (BattleActor actor : battle.getActors()) {
            for (int i = 0; i < actor.getActivePokemon().size(); i++) {
                new SwitchInstruction(new BattleMessage(actor.getPokemonList().get(i).getUuid().toString())).invoke(battle);
            }
        }
        for (BattleSide side : new BattleSide[] {side1, side2}) {
            for (ActiveBattlePokemon active : side.getActivePokemon()) {
                BattlePokemon pokemon = active.getBattlePokemon();
                var entity = pokemon.getEntity();
                entity.moveTo(active.getSendOutPosition(), entity.getYRot(), entity.getXRot());
            }
        }
        battle.setStarted(true);
        return battle;
    }
}
