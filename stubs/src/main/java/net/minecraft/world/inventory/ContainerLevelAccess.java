// Stand-in for Minecraft: a menu's level and position.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record ContainerLevelAccess(Level level, BlockPos pos) {
    public static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess(level, pos);
    }

    public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T defaultValue) {
        // defaultValue is ignored here; Minecraft's ContainerLevelAccess.NULL returns it.
        return function.apply(level, pos);
    }
}
