// Stand-in for Minecraft: text formats.
package net.minecraft;

/**
 * Only two of Minecraft's formats.
 */
public enum ChatFormatting {
    GRAY(0xAAAAAA), BOLD(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
