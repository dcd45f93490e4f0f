/*
 * Server-side helpers for battles: teleporting an entity, resolving a battle actor to its backing
 * entity, building or reusing a per-battle poser collection from PokeMarker entities near the
 * combatants, and scanning a box for block entities of one type. createPoserCollection uses
 * getEntity to locate each actor and caches its result in BattlePoserCollection under the battle
 * id, so later calls with the same id return the stored collection.
 */
package com.dratavia.battletools.util;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.battles.model.actor.EntityBackedBattleActor;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.BattleType;
import com.dratavia.battletools.battle.BattlePoserCollection;
import com.dratavia.battletools.entity.PokeMarker;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class StaticBattleMethods {
    /** true if entity was successfully teleported */
    public static boolean tp(Entity entity, Vec3 pos, float yRot, float xRot) {
        Level entityLevel = entity.level();
        // Teleporting only happens on the server; client-side calls return false without moving
        // the entity.
        if (entityLevel.isClientSide) return false;

        // When the entity's level is not a ServerLevel instance, the server level is looked up by
        // the same dimension instead.
        ServerLevel level = entityLevel instanceof ServerLevel serverLevel ?
                serverLevel : entity.getServer().getLevel(entityLevel.dimension());
        return entity.teleportTo(level, pos.x, pos.y, pos.z, Set.of(), yRot, xRot);
    }

    public static Entity getEntity(BattleActor actor){
        // Actors that are not entity-backed yield null, which callers must check.
        return actor instanceof EntityBackedBattleActor<?> entityActor ?
                entityActor.getEntity() : null;
    }

    public static BattlePoserCollection createPoserCollection(
            BattleType battleType, BattleSide side1, BattleSide side2, Level level, UUID battleId) {
        BattlePoserCollection poser;
        // The stored collection is reused only when the id maps to a non-null value; otherwise a
        // new one is built.
        if (BattlePoserCollection.has(battleId) && BattlePoserCollection.get(battleId) != null) {
            poser = BattlePoserCollection.get(battleId);
        }
        else {
            BattleActor[] actors1 = side1.getActors();
            BattleActor[] actors2 = side2.getActors();

            AABB aabb = null;

            for (BattleActor battleActor : actors1) {
                Entity entity = getEntity(battleActor);
                if (entity == null) continue;
                // Each actor entity's box is grown by 24 blocks on every side and merged into one
                // box covering all combatants, e.g. two entities 100 blocks apart give a box about
                // 148 blocks long on that axis.
                aabb = aabb == null ?
                        entity.getBoundingBox().inflate(24D) :
                        aabb.minmax(entity.getBoundingBox().inflate(24D));
            }

            for (BattleActor battleActor : actors2) {
                Entity entity = getEntity(battleActor);
                if (entity == null) continue;
                aabb = aabb == null ?
                        entity.getBoundingBox().inflate(24D) :
                        aabb.minmax(entity.getBoundingBox().inflate(24D));
            }

            // With no entity-backed actor on either side there is no area to search, so nothing is
            // created or cached.
            if (aabb == null) {
                return null;
            }

            List<Entity> entityList = level.getEntities((Entity)null, aabb, PokeMarker.IS);

            poser = BattlePoserCollection.create(battleType, entityList, aabb);
            // Only non-null results are cached, so a failed creation is tried again on the next
            // call.
            if (poser != null) BattlePoserCollection.put(battleId, poser);
        }
        return poser;
    }

    // calls the consumer with each block entity of the given type in the box and its squared distance to the box centre
    public static <T extends BlockEntity> void forBlockEntitiesIn(
            Level level, AABB aabb, BlockEntityType<T> type, BiConsumer<T, Double> consumer) {
        if (level.isClientSide) return;
        // Bounds are floored and ceiled so partly covered edge blocks are included; every block
        // position is visited, so cost grows with the box volume.
        for(int i = Mth.floor(aabb.minX); i <= Mth.ceil(aabb.maxX); ++i) {
            for(int j = Mth.floor(aabb.minY); j <= Mth.ceil(aabb.maxY); ++j) {
                for(int k = Mth.floor(aabb.minZ); k <= Mth.ceil(aabb.maxZ); ++k) {
                    BlockPos pos = new BlockPos(i, j, k);
                    Optional<T> optional = level.getBlockEntity(pos, type);
                    optional.ifPresent(t -> consumer.accept(t, pos.distToCenterSqr(aabb.getCenter())));
                }
            }
        }
    }

}
