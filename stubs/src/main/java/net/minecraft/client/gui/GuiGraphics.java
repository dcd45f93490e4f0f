// Stand-in for Minecraft: 2D drawing for screens, recording each text and blit as a line.
package net.minecraft.client.gui;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource buffer = new MultiBufferSource();

    public PoseStack pose() {
        return pose;
    }

    /** What was drawn so far, one line per text or blit. */
    public List<String> lines() {
        return buffer.lines;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return font.drawInBatch(text, x, y, color, shadow, pose.last().pose(), buffer, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
    }

    /** Blit from a 256x256 sheet. */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, (float) u, (float) v, width, height, 256, 256);
    }

    /** Records e.g. {@code blit battletools:textures/gui/x.png exists=true x=10 y=20 u=0 v=0 w=8 h=8 sheet=256x256}; x/y go through the pose. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean exists = GuiGraphics.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
        Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        buffer.lines.add("blit " + texture + " exists=" + exists + " x=" + Font.num(at.x) + " y=" + Font.num(at.y) + " u=" + Font.num(u)
            + " v=" + Font.num(v) + " w=" + width + " h=" + height + " sheet=" + textureWidth + "x" + textureHeight);
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }
}
