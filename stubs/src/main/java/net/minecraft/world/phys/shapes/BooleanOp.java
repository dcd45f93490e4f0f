// Stand-in for Minecraft: shape join operations.
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
    ONLY_FIRST
}
