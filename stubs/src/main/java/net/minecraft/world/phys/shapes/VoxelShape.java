// Stand-in for Minecraft: a shape as a list of boxes, with the boxes cut out of it (no geometry is computed).
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> boxes, List<AABB> cuts) {
}
