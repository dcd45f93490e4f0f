// Stand-in for DataFixerUpper: builds a MapCodec for a record from its fields (the arity the mod calls).
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only six-field groups exist in this stub, whereas DataFixerUpper offers group for one to
         * sixteen fields.
         */
        public <A, B, C, D, E, F> P6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                               RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
            return new P6<>(a, b, c, d, e, f);
        }
    }

    public record P6<O, A, B, C, D, E, F>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                          RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
        public MapCodec<O> apply(Instance<O> instance, Function6<A, B, C, D, E, F, O> constructor) {
            List<RecordCodecBuilder<O, ?>> fields = List.of(a, b, c, d, e, f);
            return new MapCodec<>() {
                @Override
                public void encode(O value, JsonObject into) {
                    for (RecordCodecBuilder<O, ?> field : fields) field.encodeFrom(value, into);
                }

                @Override
                public DataResult<O> decode(JsonObject from) {
                    Object[] v = new Object[fields.size()];
                    for (int i = 0; i < v.length; i++) {
                        DataResult<?> result = fields.get(i).codec().decode(from);
                        // Only the first failing field's error is returned, whereas
                        // DataFixerUpper's record codecs join the errors of every failing field.
                        if (result.error().isPresent()) return DataResult.error(result.error().get());
                        v[i] = result.result().get();
                    }
                    return DataResult.success(constructor.apply(cast(v[0]), cast(v[1]), cast(v[2]), cast(v[3]), cast(v[4]), cast(v[5])));
                }
            };
        }
    }

    private void encodeFrom(O value, JsonObject into) {
        codec.encode(getter.apply(value), into);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
