/*
 * Registers the two client-to-server payloads when the mod bus fires its payload handler event.
 * Each payload is bound to its type id, its stream codec and a directional handler. The client
 * half of each handler does nothing, so only the server methods in ServerPayloadHandler act on
 * received data.
 */
package com.dratavia.battletools.registry.busless;

import com.dratavia.battletools.packet.ServerPayloadHandler;
import com.dratavia.battletools.packet.UpdateChannel;
import com.dratavia.battletools.packet.UpdateRange;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "battletools", bus = EventBusSubscriber.Bus.MOD)
public class MRegisterEvents {
    @SubscribeEvent
    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // The registrar version string, here 1, is checked during the network handshake, so client
        // and server must use the same value.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.commonToServer(
                UpdateChannel.TYPE,
                UpdateChannel.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> {}, // Nothing is handled client side
                        ServerPayloadHandler::updateChannel
                )
        );
        registrar.commonToServer(
                UpdateRange.TYPE,
                UpdateRange.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> {}, // Nothing is handled client side
                        ServerPayloadHandler::updateRange
                )
        );
    }
}
