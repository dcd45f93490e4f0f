package com.dratavia.battletools.screen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

/**
 * Base of the screens' buttons: each is refreshed every frame through update(), and its click
 * sound plays only while shouldPlaySound() is true.
 */
public abstract class RButton extends Button {
    protected RButton(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message, onPress, createNarration);
    }

    protected abstract void update();

    protected abstract boolean shouldPlaySound();

    @Override
    public void playDownSound(SoundManager handler) {
        if (shouldPlaySound()) super.playDownSound(handler);
    }
}
