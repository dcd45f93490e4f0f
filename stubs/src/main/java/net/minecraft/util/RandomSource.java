// Stand-in for Minecraft: the random source handed to block ticks (nothing here draws from it).
package net.minecraft.util;

public class RandomSource {
    public static RandomSource create(long seed) {
        return new RandomSource();
    }
}
