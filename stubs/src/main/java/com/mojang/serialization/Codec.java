// Stand-in for DataFixerUpper: encodes values to and decodes them from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    Codec<Integer> INT = primitive(JsonPrimitive::new, json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) return DataResult.error("Not a number: " + json);
        return DataResult.success(json.getAsInt());
    });
    Codec<Boolean> BOOL = primitive(JsonPrimitive::new, json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isBoolean()) return DataResult.error("Not a boolean: " + json);
        return DataResult.success(json.getAsBoolean());
    });

    /**
     * The ops argument is ignored and the result is always a Gson element, whereas DataFixerUpper
     * encodes to whatever DynamicOps is passed.
     */
    DataResult<JsonElement> encodeStart(JsonOps ops, A value);

    DataResult<A> parse(JsonOps ops, JsonElement input);

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(this, name, false, null);
    }

    default MapCodec<A> lenientOptionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(this, name, true, defaultValue);
    }

    private static <A> Codec<A> primitive(java.util.function.Function<A, JsonElement> encoder, java.util.function.Function<JsonElement, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
                return DataResult.success(encoder.apply(value));
            }

            @Override
            public DataResult<A> parse(JsonOps ops, JsonElement input) {
                return decoder.apply(input);
            }
        };
    }
}
