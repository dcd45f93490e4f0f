// Stand-in for NeoForge: sends a payload from the integrated client to its server player.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /** Encodes the payload with its registered codec, decodes it on the server side and hands it to the handler. */
    public static void sendToServer(CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registration.codec().encode(buf, payload);
        ServerPlayer player = Minecraft.getInstance().player.server;
        // The handler runs at once on the calling client thread, not on the server after passing
        // over the network as in NeoForge.
        registration.handler().handle(registration.codec().decode(buf), new IPayloadContext() {
            @Override
            public Player player() {
                return player;
            }

            @Override
            public PacketFlow flow() {
                return PacketFlow.SERVERBOUND;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable work) {
                // The work runs immediately and synchronously here, whereas NeoForge queues it for
                // the main thread.
                try {
                    work.run();
                    return CompletableFuture.completedFuture(null);
                } catch (Throwable t) {
                    return CompletableFuture.failedFuture(t);
                }
            }

            @Override
            public void disconnect(Component reason) {
                player.connection.disconnect(reason);
            }
        });
    }
}
