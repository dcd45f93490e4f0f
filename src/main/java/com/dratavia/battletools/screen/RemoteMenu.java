/*
 * Menu for a held remote item that keeps a PoserRemoteSettings value and the hand the item came
 * from. Button ids and setChannel build a changed settings value. On the server the change is
 * written into the held stack's REMOTE_SETTINGS component, while on the local client only the
 * menu's copy is replaced. The buffer constructor reads the item id, a hand flag and the settings.
 */
package com.dratavia.battletools.screen;

import com.dratavia.battletools.datacomponent.PoserRemoteSettings;
import com.dratavia.battletools.registry.MDataComponents;
import com.dratavia.battletools.registry.MMenus;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RemoteMenu extends AbstractContainerMenu {
    private final Inventory inventory;
    private final InteractionHand hand;
    public final Item heldItem;
    private PoserRemoteSettings settings;

    public RemoteMenu(int containerId, Inventory inventory, FriendlyByteBuf data) {
        // Java evaluates the arguments left to right, so the buffer is read as item id, then hand
        // flag (true meaning off hand), then settings.
        this(containerId, inventory, BuiltInRegistries.ITEM.byId(data.readInt()), data.readBoolean() ?
            InteractionHand.OFF_HAND :
            InteractionHand.MAIN_HAND, PoserRemoteSettings.read(data));
    }

    public RemoteMenu(int containerId, Inventory inventory, Item heldItem, InteractionHand hand, PoserRemoteSettings settings) {
        super(MMenus.REMOTE_SETTINGS.get(), containerId);
        this.inventory = inventory;
        this.hand = hand;
        this.heldItem = heldItem;
        this.settings = settings;
    }

    public PoserRemoteSettings getSettings() {
        return settings;
    }
    public void changeSettings(@Nullable Integer channel, @Nullable Integer snap, @Nullable Boolean p1, @Nullable Boolean trainer, @Nullable Integer slot, @Nullable Integer actor) {
        var next = settings.with(channel, snap, p1, trainer, slot, actor);
        // An unchanged result returns early, so a click that changes nothing writes nothing to the
        // stack.
        if (next.equals(settings)) return;

        settings = next;
        // On the local client player only the cached settings change; the stack is written only on
        // the server side.
        if (inventory.player.isLocalPlayer()) return;
        inventory.player.getItemInHand(hand).set(MDataComponents.REMOTE_SETTINGS, settings);
    }
    public void changeSettings(PoserRemoteSettings next) {
        if (next.equals(settings)) return;

        settings = next;
        if (inventory.player.isLocalPlayer()) return;
        inventory.player.getItemInHand(hand).set(MDataComponents.REMOTE_SETTINGS, settings);
    }
    public void resetSettings() {
        // Zeroes channel, snap, slot and actor, and passes null for the two flags.
        changeSettings(0, 0, null, null, 0, 0);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public void setChannel(Player player, int channel) {
        changeSettings(channel, null, null, null, null, null);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        switch(id) {
            // Ids start at 1; 0 and anything above 13 fall to default and return false.
            case 1 -> changeSettings(settings.toggleP1());
            case 2 -> changeSettings(settings.toggleTrainer());
            case 3 -> changeSettings(settings.incrementChannel(1));
            case 4 -> changeSettings(settings.incrementChannel(-1));
            case 5 -> changeSettings(settings.incrementActor(1));
            case 6 -> changeSettings(settings.incrementActor(-1));
            case 7, 8, 9, 10, 11, 12 -> {
                if (settings.trainer()) return false;
                // Ids 7 to 12 pick slots 0 to 5, so id 9 gives slot 2. They are refused while
                // trainer is set.
                changeSettings(null, null, null, null, id - 7, null);
            }
            case 13 -> resetSettings();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only while the same hand holds an item of the type it was opened
        // with.
        return player.getItemInHand(hand).is(heldItem);
    }

    public Player getPlayer() {
        return inventory.player;
    }
}
