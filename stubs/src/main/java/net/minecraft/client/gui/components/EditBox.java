// Stand-in for Minecraft: a one-line text field; typing appends, backspace removes the last character.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;
    private boolean canLoseFocus = true;
    private boolean bordered = true;
    private int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) change(value.substring(0, maxLength));
    }

    /** Sets the text, cut to the max length, if the filter accepts it; the responder hears it. */
    public void setValue(String text) {
        if (filter.test(text)) change(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    public String getValue() {
        return value;
    }

    /** Appends as much of the text as the max length allows, if the filter accepts the result. */
    public void insertText(String text) {
        // Appends only at the end, whereas the real box inserts at its cursor and replaces any
        // selection.
        int room = maxLength - value.length();
        if (room <= 0 || text.isEmpty()) return;
        String next = value + (text.length() > room ? text.substring(0, room) : text);
        if (filter.test(next)) change(next);
    }

    private void change(String next) {
        value = next;
        if (responder != null) responder.accept(next);
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    @Override
    public void setFocused(boolean focused) {
        if (canLoseFocus || focused) super.setFocused(focused);
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Ignores the color, which the real box keeps for drawing its text when it cannot be edited.
     */
    public void setTextColorUneditable(int color) {
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public boolean canConsumeInput() {
        return visible && isFocused();
    }

    /** Backspace (259) removes the last character, if the filter accepts the result. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled, while the real box also handles delete, cursor movement,
        // selection, copy and paste.
        if (!canConsumeInput() || keyCode != 259) return false;
        if (!value.isEmpty() && filter.test(value.substring(0, value.length() - 1))) change(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!canConsumeInput()) return false;
        insertText(String.valueOf(codePoint));
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = bordered ? getX() + 4 : getX();
        guiGraphics.drawString(font, Component.literal(value), x, getY(), textColor, true);
    }
}
