/*
 * Immutable settings for a remote item: channel, snap, a player-one flag, a trainer flag, a slot
 * and an actor index. MAP_CODEC and CODEC store it under named keys, and STREAM_CODEC packs the
 * two booleans into one flag byte followed by four ints. team(), the overridden slot() and color()
 * derive values from the fields. Every change method returns a new instance.
 */
package com.dratavia.battletools.datacomponent;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record PoserRemoteSettings(int channel, int snap, boolean p1, boolean trainer, int slot, int actor) {
    public static final PoserRemoteSettings DEFAULT =
            new PoserRemoteSettings(
                    0,
                    0,
                    true,
                    true,
                    0,
                    0
            );
    /**
     * Only channel, player_one and trainer are required; the other keys fall back to 0. The slot
     * getter is the overridden accessor, so a trainer record encodes pokemon_slot as 0, while
     * STREAM_CODEC writes the stored field.
     */
    public static final MapCodec<PoserRemoteSettings> MAP_CODEC = RecordCodecBuilder.mapCodec(posInstance -> posInstance.group(
            Codec.INT.fieldOf("channel").forGetter(PoserRemoteSettings::channel),
            Codec.INT.lenientOptionalFieldOf("snap", 0).forGetter(PoserRemoteSettings::snap),
            Codec.BOOL.fieldOf("player_one").forGetter(PoserRemoteSettings::p1),
            Codec.BOOL.fieldOf("trainer").forGetter(PoserRemoteSettings::trainer),
            Codec.INT.lenientOptionalFieldOf("pokemon_slot", 0).forGetter(PoserRemoteSettings::slot),
            Codec.INT.lenientOptionalFieldOf("actor_index", 0).forGetter(PoserRemoteSettings::actor)
    ).apply(posInstance, PoserRemoteSettings::new));
    public static final Codec<PoserRemoteSettings> CODEC = MAP_CODEC.codec();
    public static final StreamCodec<FriendlyByteBuf, PoserRemoteSettings> STREAM_CODEC = StreamCodec.ofMember(PoserRemoteSettings::write, PoserRemoteSettings::read);

    public int team() {
        // Maps the player-one flag to team 1 and otherwise to team 2.
        return p1() ? 1 : 2;
    }

    public int slot() {
        // Overrides the record accessor: with the trainer flag set, it reports 0 whatever slot is
        // stored. Code that needs the stored value reads this.slot.
        return trainer() ? 0 : this.slot;
    }

    public static PoserRemoteSettings read(FriendlyByteBuf buf) {
        // Must mirror write's order: flag byte, channel, snap, slot, actor. Bit 0 is p1 and bit 1
        // is trainer, so flags 3 means both are true.
        byte flags = buf.readByte();
        return new PoserRemoteSettings(
                buf.readInt(),
                buf.readInt(),
                (flags&1)!=0,
                (flags&2)!=0,
                buf.readInt(),
                buf.readInt()
        );
    }

    public void write(FriendlyByteBuf buf) {
        int flags = 0;
        if (p1()) {
            flags |= 1;
        }
        if (trainer()) {
            flags |= 2;
        }
        buf.writeByte(flags);
        buf.writeInt(channel());
        buf.writeInt(snap());

        // Writes the stored field rather than slot(), so a trainer record keeps its slot across
        // the network.
        buf.writeInt(this.slot);
        buf.writeInt(this.actor);
    }

    /**
     * Java's % keeps the sign of the dividend, so the negative cases -2 and -1 are listed next to
     * 1 and 2 to give the same three-colour cycle for every int. For example, actor 4 gives 1 and
     * actor -4 gives -1, which matches actor 2 (also 2 mod 3). Each team has its own three ARGB
     * colours, each with alpha FF.
     */
    public static int color(boolean p1, int actor) {
        if (p1) {
            return switch (actor % 3) {
                case 1, -2 -> 0xFF7FFFE8;
                case 2, -1 -> 0xFFA254FF;
                default -> 0xFF549BFF;
            };
        } else {
            return switch (actor % 3) {
                case 1, -2 -> 0xFFFF54CC;
                case 2, -1 -> 0xFFFF9054;
                default -> 0xFFFF546C;
            };
        }
    }

    public int color() {
        return color(this.p1, this.actor);
    }

    /**
     * A null argument keeps the current value. A null slot goes through slot(), so a trainer
     * record stores 0 as its slot.
     */
    public PoserRemoteSettings with(Integer channel, Integer snap, Boolean p1, Boolean trainer, Integer slot, Integer actor) {
        return new PoserRemoteSettings(
                channel == null ? channel() : channel,
                snap == null ? snap() : snap,
                p1 == null ? p1() : p1,
                trainer == null ? trainer() : trainer,
                slot == null ? slot() : slot,
                actor == null ? actor() : actor
        );
    }

    public PoserRemoteSettings incrementChannel(int i) {
        // No bounds are applied; the channel can go negative or wrap on int overflow. The stored
        // slot is copied unchanged.
        return new PoserRemoteSettings(
                channel + i,
                snap,
                p1,
                trainer,
                slot,
                actor
        );
    }

    public PoserRemoteSettings toggleTrainer() {
        // Copies the stored slot, so toggling trainer off again brings back the earlier slot.
        return new PoserRemoteSettings(
                channel,
                snap(),
                p1(),
                !trainer(),
                slot,
                actor()
        );
    }

    public PoserRemoteSettings toggleP1() {
        return new PoserRemoteSettings(
                channel,
                snap,
                !p1(),
                trainer(),
                slot,
                actor()
        );
    }

    public PoserRemoteSettings incrementActor(int i) {
        return new PoserRemoteSettings(
                channel,
                snap,
                p1(),
                trainer(),
                slot,
                actor + i
        );
    }

    public PoserRemoteSettings withSnap(int i) {
        return new PoserRemoteSettings(
                channel,
                i,
                p1(),
                trainer(),
                slot,
                actor());
    }
}
