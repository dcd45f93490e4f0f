// Stand-in for Cobblemon: starts a battle: builds it, sends out each active Pokemon at its send-out position, marks it started.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

public class BattleRegistry {
    public static PokemonBattle startBattle(BattleFormat format, BattleSide side1, BattleSide side2) {
        PokemonBattle battle = new PokemonBattle(format, side1, side2);
        for (BattleSide side : new BattleSide[] {side1, side2}) {
            for (ActiveBattlePokemon active : side.getActivePokemon()) {
                BattlePokemon pokemon = active.getBattlePokemon();
                var entity = pokemon.getEntity();
                entity.moveTo(active.getSendOutPosition(), entity.getYRot(), entity.getXRot());
                pokemon.setSentOut(true);
            }
        }
        battle.setStarted(true);
        return battle;
    }
}
