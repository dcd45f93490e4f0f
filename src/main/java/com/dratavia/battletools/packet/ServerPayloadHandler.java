/*
 * Applies channel and range updates sent by a client to that player's open menu on the server.
 * Each handler queues its work through the payload context onto the main thread. The queued work
 * reads the player's current container menu and calls the matching setter only when the menu has
 * the expected type. If the queued work throws, the sender is disconnected.
 */
package com.dratavia.battletools.packet;

import com.dratavia.battletools.screen.BattleRedstoneMenu;
import com.dratavia.battletools.screen.RemoteMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ServerPayloadHandler {

    public static void updateChannel(final UpdateChannel channel, final IPayloadContext context) {
        context.enqueueWork(
               () -> {
                   // A payload that arrives after the player has switched menus fails these type
                   // checks and is ignored silently.
                   AbstractContainerMenu currentMenu = context.player().containerMenu;
                   if (currentMenu instanceof RemoteMenu actualMenu) {
                       actualMenu.setChannel(context.player(), channel.getChannel());
                   }
                   // The menu is read again after the first setter, so this check sees whichever
                   // menu is open once setChannel has run.
                   AbstractContainerMenu latestMenu = context.player().containerMenu;
                   if (latestMenu instanceof BattleRedstoneMenu actualMenu) {
                       actualMenu.setChannel(context.player(), channel.getChannel());
                   }
               }
        ).exceptionally(e -> {
            // Any exception from the queued work ends the player's connection instead of being
            // swallowed.
            context.disconnect(Component.literal("what"));
            return null;
        });
    }

    public static void updateRange(final UpdateRange range, final IPayloadContext context) {
        context.enqueueWork(
                () -> {
                    AbstractContainerMenu currentMenu = context.player().containerMenu;
                    if (currentMenu instanceof BattleRedstoneMenu actualMenu) {
                        actualMenu.setRange(context.player(), range.getRange());
                    }
                }
        ).exceptionally(e -> {
            context.disconnect(Component.literal("what"));
            return null;
        });
    }
}
