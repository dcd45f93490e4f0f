/*
 * Text field that holds integer text and reports parsed values to an int responder instead of raw
 * strings. The constructor installs the filter and its own responder through super, because the
 * public setFilter and setResponder are overridden to only log a warning. setValueQuiet clears the
 * loud flag around a text change so programmatic updates skip the responder.
 */
package com.dratavia.battletools.screen;

import com.dratavia.battletools.BattleTools;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

class IntegerEditBox extends EditBox {
    boolean loud = true;
    private Consumer<Integer> intResponder;
    public IntegerEditBox(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, message, string -> {
            try {
                Integer.parseInt(string);

                return true;
            } catch (NumberFormatException e) {
                // Empty text or a lone '-' is let through so the user can clear the box or start a
                // negative number. Text out of int range, like 2147483648, fails to parse and is
                // rejected.
                return string.isEmpty() || (string.length() == 1 && string.charAt(0) == '-');
            }
        });
    }

    protected IntegerEditBox(Font font, int x, int y, int width, int height, Component message, Predicate<String> filter) {
        super(font, x, y, width, height, message);

        super.setFilter(filter);
        super.setResponder(this::onIntValueChanged);
    }

    public void setIntResponder(Consumer<Integer> responder) {
        this.intResponder = responder;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Only digits and '-' are passed on, and the filter still checks the resulting text.
        if (codePoint >= '0' && codePoint <= '9' || codePoint == '-') {
            return super.charTyped(codePoint, modifiers);
        } else return false;
    }

    public void setValue(int value) {
        this.setValue("" + value);
    }
    public void setValueQuiet(int value) {
        // The base class calls the responder inside setValue, so with loud false onIntValueChanged
        // skips the int responder. The flag is then restored for user edits.
        loud = false;
        setValue("" + value);
        loud = true;
    }

    @Override
    public void setFilter(Predicate<String> validator) {
        BattleTools.LOGGER.warn("setFilter is not allowed for IntegerEditBox");
    }
    @Override
    public void setResponder(Consumer<String> responder) {
        BattleTools.LOGGER.warn("setResponder is not allowed for IntegerEditBox, please use setIntResponder instead");

    }

    /**
     * Text that does not parse, such as "" or "-", is skipped. intResponder must be set before any
     * loud change.
     */
    private void onIntValueChanged(String text) {
        try {
            if (loud) {
                intResponder.accept(Integer.parseInt(text));
            }
        } catch (NumberFormatException ignored) {}
    }
}
