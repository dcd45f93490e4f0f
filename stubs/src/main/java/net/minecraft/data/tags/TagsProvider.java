// Stand-in for Minecraft: writes the tags a subclass adds to data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;

/**
 * Gathers tags from addTags once run has the registry lookup, then writes each tag's values in the
 * order added, with keys sorted by DataProvider.saveStable.
 */
public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final Registry<T> registry;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<T>, TagAppender<T>> tags = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, Registry<T> registry, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.registry = registry;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, key -> new TagAppender<>(registry));
    }

    @Override
    public void run() throws IOException {
        // Blocks until the lookup is ready, where Minecraft's provider chains the work on the
        // future and returns it.
        addTags(lookupProvider.join());
        for (Map.Entry<TagKey<T>, TagAppender<T>> tag : tags.entrySet()) {
            JsonObject json = new JsonObject();
            json.add("values", tag.getValue().values);
            DataProvider.saveStable(json, output.json("data", "tags/" + tag.getKey().registry().location().getPath(), tag.getKey().location()));
        }
    }

    /** A tag's entries by id, in the order added. */
    public static class TagAppender<T> {
        private final Registry<T> registry;
        private final JsonArray values = new JsonArray();

        TagAppender(Registry<T> registry) {
            this.registry = registry;
        }

        public TagAppender<T> add(T value) {
            values.add(registry.getKey(value).toString());
            return this;
        }
    }

    /** Another provider's tags, for tags that copy them. */
    public interface TagLookup<T> {
        static <T> TagLookup<T> empty() {
            return new TagLookup<>() {};
        }
    }
}
