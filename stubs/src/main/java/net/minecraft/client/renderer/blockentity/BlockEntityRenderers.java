// Stand-in for Minecraft: the block entity renderer provider registered for each block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The provider registered for the type, or null. */
    public static BlockEntityRendererProvider<?> get(BlockEntityType<?> type) {
        return PROVIDERS.get(type);
    }

    /** A new renderer for the block entity's type, with the client's font; null if none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> create(T blockEntity) {
        var provider = (BlockEntityRendererProvider<T>) PROVIDERS.get(blockEntity.getType());
        return provider == null ? null : provider.create(new BlockEntityRendererProvider.Context(Minecraft.getInstance().font));
    }
}
