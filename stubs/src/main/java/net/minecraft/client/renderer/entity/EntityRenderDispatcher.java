// Stand-in for Minecraft: renders entities with the renderers registered for their types.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public Camera camera = new Camera();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** The camera's rotation: none, the camera looks straight along the z axis. */
    public Quaternionf cameraOrientation() {
        return new Quaternionf();
    }

    /** The renderer for the entity's type, made on first use from the registered provider; null if none. */
    @SuppressWarnings("unchecked")
    public <E extends Entity> EntityRenderer<? super E> getRenderer(E entity) {
        return (EntityRenderer<? super E>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.get(type);
            Minecraft minecraft = Minecraft.getInstance();
            return provider == null ? null : provider.create(new EntityRendererProvider.Context(this, minecraft.getBlockRenderDispatcher(), minecraft.font));
        });
    }

    /** Renders the entity (if a renderer is registered) with full sky light and its renderer's block light at its block. */
    public <E extends Entity> void render(E entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer == null) return;
        int blockLight = renderer.getBlockLightLevel(entity, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()));
        renderer.render(entity, entityYaw, partialTicks, poseStack, buffer, blockLight << 4 | 15 << 20);
    }
}
