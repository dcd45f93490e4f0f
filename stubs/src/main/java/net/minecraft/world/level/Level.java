// Stand-in for Minecraft: one level's blocks, block entities, entities, block ticks, signals and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.withDefaultNamespace("dimension"), ResourceLocation.withDefaultNamespace("overworld"));
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private final List<Entity> entities;
    private final List<Player> players;
    private final List<ScheduledTick> ticks;
    /** Each sound played, as "sound_id at x, y, z". */
    public final List<String> sounds;
    private final RandomSource random = RandomSource.create(0);
    private long gameTime;

    private record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    /** A client level shares the server level's world, so both sides read the same blocks and entities. */
    protected Level(boolean isClientSide, Level shared) {
        this.isClientSide = isClientSide;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.blockEntities = shared == null ? new HashMap<>() : shared.blockEntities;
        this.entities = shared == null ? new ArrayList<>() : shared.entities;
        this.players = shared == null ? new ArrayList<>() : shared.players;
        this.ticks = shared == null ? new ArrayList<>() : shared.ticks;
        this.sounds = shared == null ? new ArrayList<>() : shared.sounds;
    }

    public abstract MinecraftServer getServer();

    public ResourceKey<Level> dimension() {
        return OVERWORLD;
    }

    public HolderLookup.Provider registryAccess() {
        return HolderLookup.Provider.EMPTY;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Flag 1 updates the neighbours; 2 would send the change to clients, which share this world. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        // Unlike Minecraft, no onRemove or onPlace runs here, and an unchanged state still returns
        // true, where Minecraft returns false.
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(pos, state);
                if (created != null) {
                    created.setLevel(this);
                    blockEntities.put(pos, created);
                }
            }
        } else if (blockEntity != null) {
            blockEntity.setBlockState(state);
        }
        if ((flags & 1) != 0) updateNeighborsAt(pos, state.getBlock());
        return true;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity != null && blockEntity.getType() == type ? Optional.of((T) blockEntity) : Optional.empty();
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        // Fixed to the overworld's range here; Minecraft reads these bounds from the level's
        // dimension type.
        return pos.getY() < -64 || pos.getY() >= 320;
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        // Every call adds a tick, duplicates included; Minecraft ignores a tick already scheduled
        // for the same position and block.
        ticks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /** One game tick: runs the block ticks that are due, then closes each menu its player may no longer use. */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = ticks.iterator(); it.hasNext(); ) {
            ScheduledTick tick = it.next();
            if (tick.due() <= gameTime) {
                due.add(tick);
                it.remove();
            }
        }
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos());
            if (state.is(tick.block())) state.tick((ServerLevel) this, tick.pos(), random);
        }
        for (Player player : List.copyOf(players)) {
            if (player.containerMenu != player.inventoryMenu && !player.containerMenu.stillValid(player)) player.closeContainer();
        }
    }

    /** The signal the block at pos sends toward a reader; direction points from the reader to pos. */
    public int getSignal(BlockPos pos, Direction direction) {
        return getBlockState(pos).getSignal(this, pos, direction);
    }

    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Neighbours are updated in Direction.values() order; Minecraft uses west, east, down, up,
        // north, south.
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            getBlockState(neighbor).handleNeighborChanged(this, neighbor, block, pos, false);
        }
    }

    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
        // Minecraft notifies only comparators in the four horizontal directions, directly or
        // through one solid block; here all six neighbours get an ordinary update.
        updateNeighborsAt(pos, block);
    }

    public boolean addFreshEntity(Entity entity) {
        // Always succeeds, and an entity added twice is listed twice; Minecraft refuses an entity
        // whose UUID is already in the level.
        entities.add(entity);
        if (entity instanceof Player player) players.add(player);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
        players.remove(entity);
    }

    public List<Player> players() {
        return players;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(entity)) found.add(entity);
        }
        return found;
    }

    /** True when no solid block overlaps the entity's box. */
    public boolean noCollision(Entity entity) {
        AABB box = entity.getBoundingBox();
        for (int x = Mth.floor(box.minX); x < Mth.ceil(box.maxX); x++) {
            for (int y = Mth.floor(box.minY); y < Mth.ceil(box.maxY); y++) {
                for (int z = Mth.floor(box.minZ); z < Mth.ceil(box.maxZ); z++) {
                    if (getBlockState(new BlockPos(x, y, z)).isSolid()) return false;
                }
            }
        }
        return true;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location() + " at " + new Vec3(x, y, z));
    }

    public void gameEvent(Entity entity, GameEvent event, Vec3 pos) {
    }
}
