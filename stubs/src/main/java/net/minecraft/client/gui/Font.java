// Stand-in for Minecraft: the text font; 6 px per character, draws recorded as lines.
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return 6 * text.length();
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(text.text());
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int background, int light) {
        return draw(text.getString(), x, y, color, shadow, matrix, buffer, mode, light);
    }

    public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int background, int light) {
        return draw(text.text(), x, y, color, shadow, matrix, buffer, mode, light);
    }

    /** Records e.g. {@code text "T1" color=ffff0000 x=-6 y=-9 at=(0.1,1.5,0) shadow=true mode=NORMAL light=240}; "at" is x/y through the matrix. */
    private int draw(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int light) {
        Vector3f at = matrix.transformPosition(x, y, 0, new Vector3f());
        buffer.lines.add("text \"" + text + "\" color=" + String.format("%08x", color) + " x=" + num(x) + " y=" + num(y)
            + " at=(" + num(at.x) + "," + num(at.y) + "," + num(at.z) + ") shadow=" + shadow + " mode=" + mode + " light=" + light);
        return (int) x + width(text);
    }

    /** A coordinate as it reads best: whole numbers without decimals, others with up to 3. */
    public static String num(float value) {
        String text = String.format(Locale.ROOT, "%.3f", value).replaceAll("\\.?0+$", "");
        return text.equals("-0") ? "0" : text;
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
