// Stand-in for Cobblemon: an actor that is an entity in the world.
package com.cobblemon.mod.common.api.battles.model.actor;

import net.minecraft.world.entity.Entity;

public interface EntityBackedBattleActor<T extends Entity> {
    T getEntity();
}
