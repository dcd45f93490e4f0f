// Stand-in for Minecraft: an entity fixed to a block position, broken by one hit.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class BlockAttachedEntity extends Entity {
    protected BlockPos pos;

    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level) {
        super(type, level);
    }

    protected BlockAttachedEntity(EntityType<? extends BlockAttachedEntity> type, Level level, BlockPos pos) {
        this(type, level);
        this.pos = pos;
    }

    protected abstract void recalculateBoundingBox();

    public abstract boolean survives();

    public abstract void dropItem(@Nullable Entity entity);

    public abstract void playPlacementSound();

    public BlockPos getPos() {
        return pos;
    }

    @Override
    public void setPos(double x, double y, double z) {
        this.pos = BlockPos.containing(x, y, z);
        recalculateBoundingBox();
    }

    /** A player's hit hurts it with no damage, which breaks it. */
    @Override
    public boolean skipAttackInteraction(Entity entity) {
        // Minecraft first asks the level whether the player may interact at pos and skips the
        // attack if not; this stub goes straight to hurt.
        return entity instanceof Player player && hurt(DamageSource.playerAttack(player), 0.0F);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Unlike Minecraft, no invulnerability check runs first here.
        if (!level().isClientSide && !isRemoved()) {
            kill();
            dropItem(source.getEntity());
        }
        return true;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("TileX", pos.getX());
        tag.putInt("TileY", pos.getY());
        tag.putInt("TileZ", pos.getZ());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        this.pos = new BlockPos(tag.getInt("TileX"), tag.getInt("TileY"), tag.getInt("TileZ"));
        recalculateBoundingBox();
    }
}
