// Stand-in for NeoForge: the data run. Loads the mods, gathers their data providers and runs them.
package net.neoforged.neoforge.data.loading;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class DatagenModLoader {
    /** --output DIR, and any number of --existing DIR (resource folders that already exist). */
    public static void main(String[] args) throws IOException {
        DataGenerator generator = null;
        List<Path> existing = new ArrayList<>();
        for (int i = 0; i < args.length; i += 2) {
            switch (args[i]) {
                case "--output" -> generator = new DataGenerator(Path.of(args[i + 1]));
                case "--existing" -> existing.add(Path.of(args[i + 1]));
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        ModLoader.load(Dist.CLIENT).post(new GatherDataEvent(generator, new ExistingFileHelper(existing)));
        generator.run();
    }
}
