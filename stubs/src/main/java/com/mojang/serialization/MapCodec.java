// Stand-in for DataFixerUpper: encodes values as fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract void encode(A value, JsonObject into);

    public abstract DataResult<A> decode(JsonObject from);

    static <A> MapCodec<A> field(Codec<A> codec, String name, boolean lenient, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                // An encode failure throws here, whereas DataFixerUpper returns it as an error
                // result.
                into.add(name, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow());
            }

            @Override
            public DataResult<A> decode(JsonObject from) {
                if (!from.has(name)) return lenient ? DataResult.success(defaultValue) : DataResult.error("No key " + name + " in " + from);
                DataResult<A> result = codec.parse(JsonOps.INSTANCE, from.get(name));
                return lenient && result.result().isEmpty() ? DataResult.success(defaultValue) : result;
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
                JsonObject object = new JsonObject();
                self.encode(value, object);
                return DataResult.success(object);
            }

            @Override
            public DataResult<A> parse(JsonOps ops, JsonElement input) {
                return input.isJsonObject() ? self.decode(input.getAsJsonObject()) : DataResult.error("Not an object: " + input);
            }
        };
    }
}
