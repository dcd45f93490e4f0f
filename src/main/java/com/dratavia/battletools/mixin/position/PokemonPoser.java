/*
 * Overrides where an active pokémon is sent out in battles that are not PvW. At the head of
 * getSendOutPosition it builds the battle's poser collection with the actor's side against the
 * opposite side. It teleports the actor's entity to its marker if one exists. When the pokémon
 * also has a marker, that marker's position is returned instead of the default. When any lookup is
 * missing, the hook sets no value and the original method computes the position.
 */
package com.dratavia.battletools.mixin.position;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.dratavia.battletools.BattleTools;
import com.dratavia.battletools.battle.BattlePoserCollection;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.util.StaticBattleMethods;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ActiveBattlePokemon.class)
public class PokemonPoser {
    /**
     * Shadowed accessors; the placeholder bodies are replaced by ActiveBattlePokemon's real
     * methods.
     */
    @Shadow
    public BattleActor getActor() {
        return null;
    }
    @Shadow public BattlePokemon getBattlePokemon() {return null;}

    @Inject(method = "getSendOutPosition", at = @At("HEAD"), cancellable = true)
    private void position(CallbackInfoReturnable<Vec3> cir) {
        
        BattleActor actor = getActor();
        BattlePokemon pokemon = getBattlePokemon();
        if (actor == null) return;
        if (pokemon == null) return;
        BattleSide side = actor.getSide();
        PokemonBattle battle = actor.getBattle();
        if (battle.isPvW()) return;

        Entity entity = StaticBattleMethods.getEntity(actor);
        if (entity == null) return;

        
        // The actor's own side goes in the first side position and its opposite in the second.
        BattlePoserCollection poser = StaticBattleMethods.createPoserCollection(battle.getFormat().getBattleType(), side, side.getOppositeSide(), entity.level(), battle.getBattleId());
        if (poser == null) return;
        PokeMarker pokemonMarker = poser.forPokemon(pokemon);
        PokeMarker marker = poser.forActor(actor);
                
        if(marker != null) {
            BattleTools.LOGGER.info("{}", marker.position());
            entity.moveTo(marker.position(), marker.yRotO, marker.xRotO);
            StaticBattleMethods.tp(entity, marker.position(), marker.getYRot(), marker.getXRot());
        }
        // Setting the return value cancels the original method, so the marker position becomes the
        // send-out point.
        if(pokemonMarker != null) {
            BattleTools.LOGGER.info("{}", pokemonMarker.position());
            cir.setReturnValue(pokemonMarker.position());
        }
    }

}
