/*
 * A marker entity that sits on a block and stores a battle position: channel, team, a trainer
 * flag, an actor index and, for non-trainers only, a slot. These values live in synced entity data
 * so clients can draw them, and the same fields are saved to and loaded from NBT. A sneaking
 * player who hits the marker with a tagged remote copies its values into the remote's settings
 * component through getSettings(snap), while applySettings copies remote settings back onto the
 * marker. The marker survives only on a solid block, in free space, and when no other marker
 * shares its box.
 */
package com.dratavia.battletools.entity;

import com.cobblemon.mod.common.CobblemonSounds;
import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.registry.MDataComponents;
import com.dratavia.battletools.registry.MEntities;
import com.dratavia.battletools.registry.busless.MTags;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.BlockAttachedEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class PokeMarker extends BlockAttachedEntity {

    /**
     * Used by survives to find other markers that overlap this one's box.
     */
    public static final Predicate<Entity> IS = entity -> entity instanceof PokeMarker;
    private static final EntityDataAccessor<Integer> CHANNEL = SynchedEntityData.defineId(PokeMarker.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> SLOT = SynchedEntityData.defineId(PokeMarker.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> ACTOR_ID = SynchedEntityData.defineId(PokeMarker.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> PLAYER_ONE = SynchedEntityData.defineId(PokeMarker.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> TRAINER = SynchedEntityData.defineId(PokeMarker.class, EntityDataSerializers.BOOLEAN);

    public PokeMarker(EntityType<? extends PokeMarker> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The position comes from pos alone; the box and exact position are derived at once by
     * recalculateBoundingBox.
     */
    public PokeMarker(Level level, BlockPos pos, int no) {
        super(MEntities.POKE_MARKER.get(), level, pos);
        this.recalculateBoundingBox();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        ItemStack weapon = source.getWeaponItem();
        // Only a sneaking player's remote captures settings; the remote keeps its own snap value,
        // which is 0 when it has no settings yet. Damage is passed to the base class in every
        // case.
        if (weapon != null && weapon.is(MTags.Items.REMOTES) && source.getEntity() instanceof Player player && player.isSecondaryUseActive()) {
            PoserRemoteSettings settings = weapon.get(MDataComponents.REMOTE_SETTINGS);
            int snap = settings == null ? 0 : settings.snap();
            weapon.set(MDataComponents.REMOTE_SETTINGS, getSettings(snap));
        }

        return super.hurt(source, amount);
    }

    /**
     * The box spans 1/16 to 15/16 of the block on x and z and 0 to 3/16 on y, a flat plate; for
     * pos (0,64,0) the entity is moved to its centre (0.5, 64.09375, 0.5).
     */
    protected final void recalculateBoundingBox() {
        AABB aabb = new AABB(Vec3.atLowerCornerWithOffset(this.pos, 0.0625, 0, 0.0625), Vec3.atLowerCornerWithOffset(this.pos, 0.9375, 0.1875, 0.9375));
        Vec3 vec = aabb.getCenter();
        this.setPosRaw(vec.x, vec.y, vec.z);
        this.setBoundingBox(aabb);
    }

    @Override
    public boolean survives() {
        // Fails when the box overlaps block collision.
        if (!this.level().noCollision(this)) {
            return false;
        } else {
            BlockState blockstate = this.level().getBlockState(pos.below());
            // The block below must be solid, and no other marker may overlap; passing this
            // excludes the marker from its own search.
            return blockstate.isSolid() && this.level().getEntities(this, this.getBoundingBox(), IS).isEmpty();
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(CHANNEL, 0);
        builder.define(SLOT, 0);
        builder.define(ACTOR_ID, 0);
        // A fresh marker starts as team one and as a trainer, so its slot reads as 0 until the
        // trainer flag is cleared.
        builder.define(PLAYER_ONE, true);
        builder.define(TRAINER, true);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        // The trainer flag is read and set first because setSlotIndex ignores writes while the
        // marker is a trainer; keys absent from the tag read as 0 or false.
        var trainer = compoundTag.getBoolean("trainer");
        setChannel(compoundTag.getInt("channel"));
        setTrainer(trainer);
        setTeamOne(compoundTag.getBoolean("playerOne"));
        if (!trainer) setSlotIndex(compoundTag.getInt("slot"));
        setActorIndex(compoundTag.getInt("actor"));
        super.readAdditionalSaveData(compoundTag);
    }

    public void dropItem(@Nullable Entity entity) {
        this.playSound(CobblemonSounds.PC_DROP, 0.5F, 1.0F);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putInt("channel", getChannel());
        compoundTag.putBoolean("playerOne", isTeamOne());
        compoundTag.putBoolean("trainer", isTrainer());
        // The slot is written only for non-trainers, matching the load, which reads it only in
        // that case.
        if (!isTrainer()) compoundTag.putInt("slot", getSlotIndex());
        compoundTag.putInt("actor", getActorIndex());
    }

    public int getChannel() {
        return this.getEntityData().get(CHANNEL);
    }

    protected void setChannel(int channel) {
        this.getEntityData().set(CHANNEL, channel);
    }

    public int getActorIndex() {
        return this.getEntityData().get(ACTOR_ID);
    }

    protected void setActorIndex(int i) {
        this.getEntityData().set(ACTOR_ID, i);
    }

    /**
     * Trainers always report slot 0, whatever value is stored in SLOT.
     */
    public int getSlotIndex() {
        return isTrainer() ? 0 : this.getEntityData().get(SLOT);
    }

    protected void setSlotIndex(int i) {
        // Writes are dropped while the trainer flag is set, so when both change, setTrainer(false)
        // must come first.
        if (isTrainer()) return;
        this.getEntityData().set(SLOT, i);
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // The limit is 16 × 64 × view scale blocks, compared squared; at view scale 1 that is 1024
        // blocks, so any squared distance under 1048576 renders.
        double maxDistance = 16.0;
        maxDistance *= 64.0 * getViewScale();
        return distance < maxDistance * maxDistance;
    }

    public boolean isTrainer() {
        return this.getEntityData().get(TRAINER);
    }

    protected void setTrainer(boolean trainer) {
        this.getEntityData().set(TRAINER, trainer);
    }

    public boolean isTeamOne() {
        return this.getEntityData().get(PLAYER_ONE);
    }

    protected void setTeamOne(boolean p1) {
        this.getEntityData().set(PLAYER_ONE, p1);
    }

    @Override
    public boolean canBeHitByProjectile() {
        return false;
    }

    @Override
    public boolean skipAttackInteraction(Entity entity) {
        // Returning true skips the attack: non-players are always skipped, and a player is skipped
        // unless the main-hand item is a remote, in which case the base rule decides.
        if (entity instanceof Player player) {
            return !player.getItemInHand(InteractionHand.MAIN_HAND).is(MTags.Items.REMOTES) || super.skipAttackInteraction(entity);
        }
        return true;
    }

    public PoserRemoteSettings getSettings() {
        // Same as getSettings(snap) with snap 0.
        return new PoserRemoteSettings(getChannel(), 0, isTeamOne(), isTrainer(), getSlotIndex(), getActorIndex());
    }

    public PoserRemoteSettings getSettings(int snap) {
        return new PoserRemoteSettings(getChannel(), snap, isTeamOne(), isTrainer(), getSlotIndex(), getActorIndex());
    }

    public void applySettings(PoserRemoteSettings settings) {
        // The trainer flag is applied before the slot so that a non-trainer's slot is actually
        // written.
        setTeamOne(settings.p1());
        setChannel(settings.channel());
        setTrainer(settings.trainer());
        setActorIndex(settings.actor());
        setSlotIndex(settings.slot());
    }

    public void playPlacementSound() {
        playSound(CobblemonSounds.PC_GRAB, 0.5f, 1);
    }
}
