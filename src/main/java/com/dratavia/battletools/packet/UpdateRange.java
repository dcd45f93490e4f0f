/*
 * Carries one int range value from client to server as a custom payload, serialized as a single
 * four-byte int.
 */
package com.dratavia.battletools.packet;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class UpdateRange implements CustomPacketPayload {
    /**
     * The set_range id must be identical on client and server for the payload to be matched.
     */
    public static final CustomPacketPayload.Type<UpdateRange> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("battletools", "set_range"));

    private final int range;

    /**
     * Encoding uses write and decoding uses the buffer constructor, and no check is made here, so
     * any int value, including a negative one, passes through unchanged.
     */
    public static final StreamCodec<FriendlyByteBuf, UpdateRange> STREAM_CODEC = StreamCodec.ofMember(UpdateRange::write, UpdateRange::new);

    public UpdateRange(int range) {
        this.range = range;
    }

    private UpdateRange(FriendlyByteBuf buf) {
        this.range = buf.readInt();
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeInt(range);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public int getRange() {
        return range;
    }
}
