// Stand-in for Minecraft: a clickable button (flattened with AbstractButton).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button extends AbstractWidget {
    /** Every click sound played, as "ui.button.click <message>", so a run can tell which clicks were heard. */
    public static final List<String> PLAYED_SOUNDS = new ArrayList<>();
    protected final OnPress onPress;
    protected final CreateNarration createNarration;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.createNarration = createNarration;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    /** A click plays the click sound, then presses. */
    @Override
    public void onClick(double mouseX, double mouseY) {
        playDownSound();
        onPress();
    }

    protected void playDownSound() {
        PLAYED_SOUNDS.add("ui.button.click " + message.getString());
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration);
    }
}
