// Stand-in for Minecraft: a packet's direction.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND, CLIENTBOUND;

    public boolean isServerbound() {
        return this == SERVERBOUND;
    }
}
