// Stand-in for Minecraft: block rendering helpers (flattened: shaper, model renderer).
package net.minecraft.client.renderer.block;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelManager;

/**
 * Block rendering helpers flattened into one class; the shaper is nested here, while Minecraft's
 * is top-level.
 */
public class BlockRenderDispatcher {
    private final BlockModelShaper blockModelShaper = new BlockModelShaper();
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public BlockModelShaper getBlockModelShaper() {
        return blockModelShaper;
    }

    public ModelBlockRenderer getModelRenderer() {
        return modelRenderer;
    }

    /**
     * Asks the client for its model manager on each call.
     */
    public static class BlockModelShaper {
        /** The client's model manager. */
        public ModelManager getModelManager() {
            return Minecraft.getInstance().getModelManager();
        }
    }
}
