// Stand-in for Minecraft: text colour and boldness.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public Style applyFormat(ChatFormatting format) {
        // Only BOLD and colour formats apply, unlike the game.
        return format == ChatFormatting.BOLD ? new Style(color, true) : format.getColor() == null ? this : new Style(format.getColor(), bold);
    }

    public Style withColor(int rgb) {
        return new Style(rgb, bold);
    }
}
