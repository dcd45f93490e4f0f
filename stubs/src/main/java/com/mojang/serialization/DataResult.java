// Stand-in for DataFixerUpper: a result or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public record DataResult<R>(Optional<R> result, Optional<String> error) {
    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(Optional.of(result), Optional.empty());
    }

    /**
     * Takes a plain String here, unlike DataFixerUpper, whose error takes a Supplier<String>.
     */
    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(Optional.empty(), Optional.of(message));
    }

    public <T> DataResult<T> map(Function<R, T> function) {
        return result.isPresent() ? success(function.apply(result.get())) : error(error.get());
    }

    public R getOrThrow() {
        return result.orElseThrow(() -> new IllegalStateException(error.orElse("no result")));
    }
}
