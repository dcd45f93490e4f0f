// Stand-in for Minecraft: the profiler; keeps the open sections so an unbalanced pop fails.
package net.minecraft.util.profiling;

import java.util.ArrayList;
import java.util.List;

public class ProfilerFiller {
    public final List<String> open = new ArrayList<>();

    public void push(String section) {
        open.add(section);
    }

    public void pop() {
        if (open.isEmpty()) throw new IllegalStateException("pop without push");
        open.removeLast();
    }
}
