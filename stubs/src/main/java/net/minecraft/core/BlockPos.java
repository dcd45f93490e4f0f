// Stand-in for Minecraft: a block position.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Only some of the game's moves, each returning a new position; Minecraft's mutable BlockPos
 * subclass is missing.
 */
public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos relative(Direction direction) {
        return relative(direction, 1);
    }

    public BlockPos relative(Direction direction, int n) {
        Vec3i normal = direction.getNormal();
        return offset(normal.getX() * n, normal.getY() * n, normal.getZ() * n);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos above() {
        return offset(0, 1, 0);
    }

    public double distToCenterSqr(Vec3 to) {
        double dx = x + 0.5 - to.x, dy = y + 0.5 - to.y, dz = z + 0.5 - to.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
