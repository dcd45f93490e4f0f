// Stand-in for Minecraft: one generator of a data run, and the stable JSON writer they share.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeMap;

public interface DataProvider {
    void run() throws IOException;

    /** Pretty JSON with every object's keys sorted, so runs compare byte for byte. */
    static void saveStable(JsonElement json, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(sorted(json)) + "\n");
    }

    private static JsonElement sorted(JsonElement json) {
        if (json instanceof JsonArray array) {
            JsonArray out = new JsonArray();
            array.forEach(element -> out.add(sorted(element)));
            return out;
        }
        if (!(json instanceof JsonObject object)) return json;
        JsonObject out = new JsonObject();
        new TreeMap<>(object.asMap()).forEach((key, value) -> out.add(key, sorted(value)));
        return out;
    }
}
