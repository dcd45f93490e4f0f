/*
 * Poses entities at PokeMarkers when a battle that is not PvW is created, and sends redstone
 * signals at its start and end. The constructor hook builds a BattlePoserCollection for the battle
 * and moves each actor's entity and each active pokémon's entity on both sides to its marker. It
 * then signals battle observers. The end hook signals observers and, when there are winners,
 * victory beacons, then removes the collection stored under the battle id. Both signalling helpers
 * look the collection up by battle id and work inside its bounding box.
 */
package com.dratavia.battletools.mixin.position;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.ActiveBattlePokemon;
import com.cobblemon.mod.common.battles.BattleFormat;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.dratavia.battletools.battle.BattlePoserCollection;
import com.dratavia.battletools.entity.PokeMarker;
import com.dratavia.battletools.registry.MBlockEntities;
import com.dratavia.battletools.util.StaticBattleMethods;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PokemonBattle.class)
public class BattlePoser {
    /**
     * Shadows of PokemonBattle's own accessors; the placeholder bodies here are replaced by the
     * real methods.
     */
    @Shadow
    public UUID getBattleId() {return null;}
    @Shadow public boolean isPvW() {return true;}
    @Shadow public List<BattleActor> getWinners() {return null;}
    @Shadow public BattleSide getSide1() {return null;}
    
    @Inject(method = "<init>", at = @At("TAIL"))
    private void onBattleInit(BattleFormat format, BattleSide side1, BattleSide side2, CallbackInfo ci) {
        // PvW battles get no posing and no signals from this hook.
        if (isPvW()) return;
        try {
            // The level comes from side 1's first actor's entity; an empty actor array or a null
            // entity throws and ends posing through the catch below.
            Level level = StaticBattleMethods.getEntity(side1.getActors()[0]).level();
            BattlePoserCollection poser = StaticBattleMethods.createPoserCollection(format.getBattleType(), side1, side2, level, getBattleId());

            BattleActor[] actors1 = side1.getActors();
            BattleActor[] actors2 = side2.getActors();
            
            List<ActiveBattlePokemon> mons1 = side1.getActivePokemon();
            List<ActiveBattlePokemon> mons2 = side2.getActivePokemon();
            
            // Actors are teleported before their pokémon, and side 1 before side 2; actors without
            // a marker stay where they are.
            for (BattleActor battleActor : actors1) {
                 Entity entity = StaticBattleMethods.getEntity(battleActor);
                PokeMarker marker = poser.forActor(battleActor);
                if(marker != null) {
                    // moveTo sets position and rotation from the marker's previous-tick yaw and
                    // pitch, and tp is then given the marker's current rotation.
                    entity.moveTo(marker.position(), marker.yRotO, marker.xRotO);
                    StaticBattleMethods.tp(entity, marker.position(), marker.getYRot(), marker.getXRot());
                }
            }
            for (ActiveBattlePokemon activeBattlePokemon : mons1) {
                BattlePokemon pokemon = activeBattlePokemon.getBattlePokemon();
                if (pokemon == null) continue;
                PokemonEntity entity = pokemon.getEntity();
                if (entity == null) continue;
                // Only entities whose beam mode is 0 are moved; pokémon without an entity or a
                // marker are skipped.
                if (entity.getBeamMode() != 0) continue;
                PokeMarker pokemonMarker = poser.forPokemon(pokemon);
                if (pokemonMarker == null) continue;
                entity.moveTo(pokemonMarker.position(), pokemonMarker.yRotO, pokemonMarker.xRotO);
                StaticBattleMethods.tp(entity, pokemonMarker.position(), pokemonMarker.getYRot(), pokemonMarker.getXRot());
            }

            for (BattleActor battleActor : actors2) {
                Entity entity = StaticBattleMethods.getEntity(battleActor);
                PokeMarker marker = poser.forActor(battleActor);
                if(marker != null) {
                    entity.moveTo(marker.position(), marker.yRotO, marker.xRotO);
                    StaticBattleMethods.tp(entity, marker.position(), marker.getYRot(), marker.getXRot());
                }
            }

            
            for (ActiveBattlePokemon activeBattlePokemon : mons2) {
                BattlePokemon pokemon = activeBattlePokemon.getBattlePokemon();
                if (pokemon == null) continue;
                PokemonEntity entity = pokemon.getEntity();
                if (entity == null) continue;
                if (entity.getBeamMode() != 0) continue;
                PokeMarker pokemonMarker = poser.forPokemon(pokemon);
                if (pokemonMarker == null) continue;
                entity.moveTo(pokemonMarker.position(), pokemonMarker.yRotO, pokemonMarker.xRotO);
                StaticBattleMethods.tp(entity, pokemonMarker.position(), pokemonMarker.getYRot(), pokemonMarker.getXRot());
            }

        }
        catch(Exception e) {
            
        }
        // Start signalling runs after posing and returns early when BattlePoserCollection.has
        // finds nothing for this battle id.
        battletools$redstoneStart();
    }

    @Inject(method = "end", at = @At("TAIL"))
    private void onBattleEnd(CallbackInfo ci) {
        if (isPvW()) return;

        // Signals go out before the collection is removed, because battletools$redstoneEnd looks
        // it up by battle id.
        battletools$redstoneEnd();
        BattlePoserCollection.remove(getBattleId());        
    }

    @Unique
    private void battletools$redstoneEnd() {
        if (!BattlePoserCollection.has(getBattleId())) return;
        BattlePoserCollection poser = BattlePoserCollection.get(getBattleId());
        
        // Side 1's first actor's entity supplies the level, and a null entity stops the signalling.
        Entity entity = StaticBattleMethods.getEntity(getSide1().getActors()[0]);
        if (entity == null) return;

        AABB aabb = poser.getBoundingBox();
        Level level = entity.level();

        if (aabb == null) return;
        
        // Observers get the end signal whether the battle was won or not.
        StaticBattleMethods.forBlockEntitiesIn(level, aabb, MBlockEntities.BATTLE_OBSERVER.get(), (blockEntity, d) -> {
            // Only block entities whose squared range exceeds d are triggered, where d is the
            // value forBlockEntitiesIn passes with each block entity in the box.
            if (blockEntity.getRangeSqr() > d) {
                blockEntity.triggerEnd(getBattleId());
            }
        });
        // With no winners, victory beacons get no signal.
        if (getWinners().isEmpty()) return;

        // side is true when the first winner belongs to side 1; each beacon in range receives that
        // flag together with the collection's channel.
        boolean side = getSide1().equals(getWinners().getFirst().getSide());

        StaticBattleMethods.forBlockEntitiesIn(level, aabb, MBlockEntities.VICTORY_BEACON.get(), (blockEntity, d) -> {
            if (blockEntity.getRangeSqr() > d) {
                blockEntity.triggerWin(side, poser.getChannel());
            }
        });
    }

    @Unique
    private void battletools$redstoneStart() {

        if (!BattlePoserCollection.has(getBattleId())) return;
        BattlePoserCollection poser = BattlePoserCollection.get(getBattleId());
        
        Entity entity = StaticBattleMethods.getEntity(getSide1().getActors()[0]);
        if (entity == null) return;
        AABB aabb = poser.getBoundingBox();
        Level level = entity.level();

        if (aabb == null) return;
        
        // At start, observers in range receive the collection's channel and the battle id, whereas
        // the end trigger passes only the id.
        StaticBattleMethods.forBlockEntitiesIn(level, aabb, MBlockEntities.BATTLE_OBSERVER.get(), (blockEntity, d) -> {
            if (blockEntity.getRangeSqr() > d) {
                blockEntity.triggerStart(poser.getChannel(), getBattleId());
            }
        });
    }
}
