// Stand-in for Minecraft: the client's play listener type.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
