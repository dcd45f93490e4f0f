// Stand-in for Cobblemon: one active slot of an actor and the Pokemon in it.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.battles.model.actor.EntityBackedBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ActiveBattlePokemon {
    private final BattleActor actor;
    private BattlePokemon battlePokemon;

    public ActiveBattlePokemon(BattleActor actor, BattlePokemon battlePokemon) {
        this.actor = actor;
        this.battlePokemon = battlePokemon;
    }

    public BattleActor getActor() {
        return actor;
    }

    public BattlePokemon getBattlePokemon() {
        return battlePokemon;
    }

    public void setBattlePokemon(BattlePokemon battlePokemon) {
        this.battlePokemon = battlePokemon;
    }

    /** Where the Pokemon is sent out: two blocks in front of its actor, one further per slot. */
    public Vec3 getSendOutPosition() {
        Entity entity = ((EntityBackedBattleActor<?>) actor).getEntity();
        Direction facing = Direction.fromYRot(entity.getYRot());
        int distance = 2 + actor.getActivePokemon().indexOf(this);
        return entity.position().add(facing.getStepX() * distance, 0, facing.getStepZ() * distance);
    }
}
