// Stand-in for NeoForge: tells a data run which resources already exist.
package net.neoforged.neoforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final List<Path> existing;

    /** existing: resource folders (holding assets/), searched before the class path. */
    public ExistingFileHelper(List<Path> existing) {
        this.existing = existing;
    }

    /** Whether assets/<ns>/<folder>/<path><extension> exists, e.g. ("models", ".json"). */
    public boolean exists(ResourceLocation id, String folder, String extension) {
        String file = "assets/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + extension;
        return existing.stream().anyMatch(root -> Files.isRegularFile(root.resolve(file)))
                || ExistingFileHelper.class.getClassLoader().getResource(file) != null;
    }
}
