// Stand-in for Minecraft: the buffers a frame draws into; here a list of what was drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class MultiBufferSource {
    /** One line per draw: text, blit or model. */
    public final List<String> lines = new ArrayList<>();

    /** The buffer for a render type: this source, which records every draw. */
    public MultiBufferSource getBuffer(Object renderType) {
        return this;
    }
}
