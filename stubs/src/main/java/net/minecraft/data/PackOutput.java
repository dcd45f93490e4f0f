// Stand-in for Minecraft: the folder a data run writes into.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    /** <output>/<root>/<ns>/<folder>/<path>.json; root is "assets" or "data". */
    public Path json(String root, String folder, ResourceLocation id) {
        return outputFolder.resolve(root + "/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json");
    }
}
