/*
 * Wraps a Java Stream in a StreamFlow so it can be consumed as a coroutine Flow.
 */
package app.flows;

import java.util.stream.Stream;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public final class StreamFlows {

    @NotNull
    public static final <T> Flow<T> toFlow(@NotNull Stream<T> stream) {
        return new StreamFlow<>(stream);
    }
}
