/*
 * Moves switched-in pokémon onto their markers before a switch instruction runs, but only while a
 * battle that is not PvW has not yet started. It reads the pokémon from the instruction's public
 * message. It looks them up in the BattlePoserCollection already stored for the battle and never
 * creates one. Once the battle has started, switch instructions run unchanged.
 */
package com.dratavia.battletools.mixin.position;

import com.cobblemon.mod.common.api.battles.interpreter.BattleMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.interpreter.instructions.SwitchInstruction;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.dratavia.battletools.battle.BattlePoserCollection;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.util.StaticBattleMethods;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SwitchInstruction.class)
public class SwitchPoser {
    /**
     * Shadow of the instruction's accessor; the placeholder body is replaced by the real method.
     */
    @Shadow
    public BattleMessage getPublicMessage() {return null;}

    @Inject(method = "invoke", at = @At("HEAD"))
    public void teleportOut(PokemonBattle battle, CallbackInfo ci) {
        
        if (battle != null) {
            if (!battle.getStarted() && !battle.isPvW()) {
                BattleMessage publicMessage = getPublicMessage();
                if (publicMessage == null) return;

                int actorsPerSide = battle.getFormat().getBattleType().getActorsPerSide();
                // Without a stored collection, or when the stored entry is null, nothing is moved.
                if (!BattlePoserCollection.has(battle.getBattleId())) return;

                if (BattlePoserCollection.get(battle.getBattleId()) == null) return;
                BattlePoserCollection poser = BattlePoserCollection.get(battle.getBattleId());

                // Indices 0 to actorsPerSide − 1 are tried; with 2 actors per side, battlePokemon
                // is asked for 0 and 1, and null results are skipped.
                for (int i = 0; i < actorsPerSide; i++) {
                    BattlePokemon pokemon = publicMessage.battlePokemon(i, battle);
                    if(pokemon != null) {    
                        
                        PokemonEntity entity = pokemon.getEntity();
                        if (entity == null) continue;
                        // As in the battle start hook, only entities whose beam mode is 0 are
                        // moved.
                        if (entity.getBeamMode() != 0) continue;

                        PokeMarker pokemonMarker = poser.forPokemon(pokemon);
                        if(pokemonMarker != null) {
                            entity.moveTo(pokemonMarker.position(), pokemonMarker.yRotO, pokemonMarker.xRotO);
                            StaticBattleMethods.tp(entity, pokemonMarker.position(), pokemonMarker.getYRot(), pokemonMarker.getXRot());
                        }
                    }
                }
            }
        }


                
    }
}
