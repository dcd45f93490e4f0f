// Stand-in for Minecraft: shape building, kept as plain lists of boxes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public class Shapes {
    public static VoxelShape block() {
        return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)), List.of());
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.boxes());
        for (VoxelShape other : others) boxes.addAll(other.boxes());
        return new VoxelShape(boxes, first.cuts());
    }

    /**
     * Ignores op and computes no geometry, unlike Minecraft; the second shape's boxes are only
     * recorded as cuts.
     */
    public static VoxelShape join(VoxelShape first, VoxelShape second, BooleanOp op) {
        List<AABB> cuts = new ArrayList<>(first.cuts());
        cuts.addAll(second.boxes());
        return new VoxelShape(first.boxes(), cuts);
    }

}
