// Stand-in for Cobblemon: a Pokemon in the world, with its send-out beam mode.
package com.cobblemon.mod.common.entity.pokemon;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class PokemonEntity extends net.minecraft.world.entity.Entity {
    public static final EntityType<PokemonEntity> TYPE = BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("cobblemon", "pokemon"),
            EntityType.Builder.of(PokemonEntity::new, MobCategory.CREATURE).sized(1, 1).build("pokemon"));
    /**
     * This is a plain field here and is not synced, while Cobblemon keeps beam mode in the
     * entity's synched data.
     */
    private int beamMode;

    public PokemonEntity(EntityType<PokemonEntity> type, Level level) {
        super(type, level);
    }

    public int getBeamMode() {
        return beamMode;
    }

    public void setBeamMode(int beamMode) {
        this.beamMode = beamMode;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }
}
