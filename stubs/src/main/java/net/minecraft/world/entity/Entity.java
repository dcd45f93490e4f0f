// Stand-in for Minecraft: an entity with an id, a position, a box, rotation, synced data and saving.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private AABB bb;
    private boolean removed;
    private boolean shiftKeyDown;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public final void setPosRaw(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        float w = type.getWidth() / 2;
        setBoundingBox(new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w));
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public final void setBoundingBox(AABB bb) {
        this.bb = bb;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void moveTo(Vec3 pos, float yRot, float xRot) {
        setPos(pos.x, pos.y, pos.z);
        setYRot(yRot);
        setXRot(xRot);
        yRotO = yRot;
        xRotO = xRot;
    }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        // Ignores the level and the relative flags and always succeeds, unlike the game, which
        // handles dimension changes and relative movement.
        moveTo(new Vec3(x, y, z), yRot, xRot);
        return true;
    }

    public double distanceToSqr(Vec3 pos) {
        return position().distanceToSqr(pos);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    /** True when an attack by this entity is not to go on to hurt. */
    public boolean skipAttackInteraction(Entity attacker) {
        return false;
    }

    public boolean canBeHitByProjectile() {
        return true;
    }

    public boolean shouldRenderAtSqrDistance(double distance) {
        // The game uses the box's average side length instead: for a 1×1×1 box it gets 64 and a
        // limit of 4096, while this gets 0.75 × 64 = 48 and 2304.
        double size = bb.getCenter().distanceToSqr(new Vec3(bb.maxX, bb.maxY, bb.maxZ)) * 64 * getViewScale();
        return distance < size * size;
    }

    public static double getViewScale() {
        return 1.0;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public void kill() {
        discard();
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Always NEUTRAL with no silence check, unlike the game, which uses getSoundSource and
        // skips silent entities.
        level.playSound(null, x, y, z, sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Flat PosX and YRot keys and a string UUID, unlike the game's Pos and Rotation lists and
        // int-array UUID.
        tag.putDouble("PosX", x);
        tag.putDouble("PosY", y);
        tag.putDouble("PosZ", z);
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        tag.putString("UUID", uuid.toString());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        setYRot(tag.getFloat("YRot"));
        setXRot(tag.getFloat("XRot"));
        if (tag.contains("UUID")) uuid = UUID.fromString(tag.getString("UUID"));
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " #" + id + " at " + position() + "]";
    }
}
