// Stand-in for Minecraft: the game renderer's shaders, named only.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static String getPositionTexShader() {
        return "position_tex";
    }
}
