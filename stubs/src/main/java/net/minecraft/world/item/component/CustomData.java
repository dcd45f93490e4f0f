// Stand-in for Minecraft: a stack's custom NBT.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag tag) {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());

    public boolean isEmpty() {
        return tag.getAllKeys().isEmpty();
    }

    public CompoundTag copyTag() {
        return tag.copy();
    }
}
