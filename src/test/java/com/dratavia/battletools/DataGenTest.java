/*
 * Runs the data generator in its own process, writing into a temporary folder, and requires the
 * result to match src/generated/resources file for file and byte for byte. It then parses the
 * generated blockstates, item models, recipe folder and remotes tag, so a regeneration that keeps
 * the files consistent but changes their meaning still fails.
 */
package com.dratavia.battletools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.neoforge.data.loading.DatagenModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data run writes what ships in src/generated/resources.
 */
class DataGenTest {
    /**
     * The expected remote ids, in the order the remotes tag must list them.
     */
    private static final List<String> REMOTES = List.of("poser_remote", "red_poser_remote", "yellow_poser_remote",
            "green_poser_remote", "blue_poser_remote", "pink_poser_remote", "black_poser_remote", "white_poser_remote");

    @Test
    void dataRunReproducesTheShippedResources(@TempDir Path out) throws Exception {
        // Its own JVM, as a data run is: loading the mod a second time in this one would register
        // its content twice.
        Process run = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "-Dlog4j2.loggerContextFactory=org.apache.logging.log4j.simple.SimpleLoggerContextFactory",
                DatagenModLoader.class.getName(), "--output", out.toString(), "--existing", "src/main/resources")
                .inheritIO().start();
        // A nonzero exit means the data run failed, and the output checks after it would only
        // report missing files.
        assertEquals(0, run.waitFor());

        Path shipped = Path.of("src/generated/resources");
        // Comparing the sorted file lists first means every path the byte loop resolves in out
        // exists, and an extra or missing file fails with both full lists.
        assertEquals(files(shipped), files(out));
        for (String file : files(shipped)) {
            // The relative path is the failure message, so a mismatch names the file that differs.
            assertArrayEquals(Files.readAllBytes(shipped.resolve(file)), Files.readAllBytes(out.resolve(file)), file);
        }

        // Unrotated models face north; each facing turns them a further 90 degrees.
        JsonObject beacon = json(out, "assets/battletools/blockstates/victory_beacon.json").getAsJsonObject("variants");
        JsonObject observer = json(out, "assets/battletools/blockstates/battle_observer.json").getAsJsonObject("variants");
        // Twelve beacon variants are four facings times three victory states; the observer's eight
        // are four facings times powered true or false.
        assertEquals(12, beacon.size());
        assertEquals(8, observer.size());
        List<String> facings = List.of("north", "east", "south", "west");
        for (String facing : facings) {
            // The facing's index times 90: north 0, east 90, south 180, west 270.
            int y = 90 * facings.indexOf(facing);
            for (String state : List.of("off", "side1", "side2")) {
                variant(beacon, "facing=" + facing + ",victory_state=" + state, "battletools:block/victory_beacon_" + state, y);
            }
            variant(observer, "facing=" + facing + ",powered=true", "battletools:block/battle_observer_powered", y);
            variant(observer, "facing=" + facing + ",powered=false", "battletools:block/battle_observer_unpowered", y);
        }

        String models = "assets/battletools/models/item/";
        assertEquals("battletools:block/victory_beacon_off", json(out, models + "victory_beacon.json").get("parent").getAsString());
        assertEquals("battletools:block/battle_observer_unpowered", json(out, models + "battle_observer.json").get("parent").getAsString());
        JsonArray tag = new JsonArray();
        for (String remote : REMOTES) {
            JsonObject model = json(out, models + remote + ".json");
            assertEquals("battletools:item/remote", model.get("parent").getAsString());
            assertEquals("battletools:item/" + remote, model.getAsJsonObject("textures").get("layer0").getAsString());
            tag.add("battletools:" + remote);
        }
        // Counts only the files in the recipe folder, not their content; the byte compare above
        // already pins the content.
        assertEquals(9, files(out.resolve("data/battletools/recipe")).size());
        // JsonArray equality is ordered, so the tag must list the remotes exactly in REMOTES
        // order.
        assertEquals(tag, json(out, "data/battletools/tags/item/remotes.json").getAsJsonArray("values"));
    }

    private static void variant(JsonObject variants, String key, String model, int y) {
        JsonObject variant = variants.getAsJsonObject(key);
        assertEquals(model, variant.get("model").getAsString(), key);
        // A variant without y counts as 0, so north passes whether the generator writes y 0 or
        // leaves it out.
        assertEquals(y, variant.has("y") ? variant.get("y").getAsInt() : 0, key);
    }

    private static JsonObject json(Path root, String file) throws IOException {
        return JsonParser.parseString(Files.readString(root.resolve(file))).getAsJsonObject();
    }

    private static List<String> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            // Backslashes become slashes so that on Windows the relative paths match the
            // forward-slash paths used in the checks.
            return walk.filter(Files::isRegularFile).map(p -> root.relativize(p).toString().replace('\\', '/')).sorted().toList();
        }
    }
}
