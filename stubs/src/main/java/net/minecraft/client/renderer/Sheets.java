// Stand-in for Minecraft: render types of the texture sheets.
package net.minecraft.client.renderer;

public class Sheets {
    public static String solidBlockSheet() {
        return "solid_block_sheet";
    }
}
