/*
 * Carries one int channel number from client to server as a custom payload, written and read as a
 * single four-byte int.
 */
package com.dratavia.battletools.packet;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class UpdateChannel implements CustomPacketPayload {
    /**
     * The set_channel id must match on both sides for the registrar to route this payload to its
     * handler.
     */
    public static final CustomPacketPayload.Type<UpdateChannel> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("battletools", "set_channel"));

    private final int channel;

    /**
     * ofMember pairs the instance write method with the buffer constructor, so both must handle
     * the same fields in the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, UpdateChannel> STREAM_CODEC = StreamCodec.ofMember(UpdateChannel::write, UpdateChannel::new);

    public UpdateChannel(int channel) {
        this.channel = channel;
    }

    private UpdateChannel(FriendlyByteBuf buf) {
        this.channel = buf.readInt();
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeInt(channel);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public int getChannel() {
        return channel;
    }
}
