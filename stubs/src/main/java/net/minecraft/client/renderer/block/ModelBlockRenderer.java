// Stand-in for Minecraft: draws a baked model; here it records the model id and where it lands.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3f;

public class ModelBlockRenderer {
    /** Records e.g. {@code model battletools:block/marker at=(-0.5,0,-0.5) light=240}; "at" is the model's origin through the pose. */
    public void renderModel(PoseStack.Pose pose, MultiBufferSource buffer, BlockState state, BakedModel model, float red, float green, float blue, int packedLight, int packedOverlay) {
        Vector3f at = pose.pose().transformPosition(0, 0, 0, new Vector3f());
        buffer.lines.add("model " + model.id() + " at=(" + Font.num(at.x) + "," + Font.num(at.y) + "," + Font.num(at.z) + ") light=" + packedLight);
    }
}
