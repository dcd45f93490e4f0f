// Stand-in for Minecraft: text formats.
package net.minecraft;

public enum ChatFormatting {
    BLACK(0x000000), GRAY(0xAAAAAA), WHITE(0xFFFFFF), BOLD(null), ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
