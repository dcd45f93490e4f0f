// Stand-in for Minecraft: the NBT serialization ops (a token here).
package net.minecraft.nbt;

public enum NbtOps {
    INSTANCE
}
