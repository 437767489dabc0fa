/*
 * Adapts java.time.Duration arguments to the millisecond-based kotlinx.coroutines calls for
 * debounce, delay, select timeouts, sample and timeouts. Every wrapper converts its duration
 * through durationToMillis and forwards the rest of its arguments unchanged.
 */
package app.timing;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.selects.OnTimeoutKt;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.FlowPreview;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.selects.SelectBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.DelayKt;

public final class DurationUtilsKt {

    // Non-positive durations give 0, durations up to one millisecond give 1,
    // and durations too long for a long millisecond count give Long.MAX_VALUE.
    public static final long durationToMillis(Duration duration) {
        // A zero or negative duration, for example Duration.ofSeconds(-5), short-circuits to 0.
        if (duration.compareTo(Duration.ZERO) <= 0) {
            return 0L;
        }
        // A positive duration up to exactly one millisecond, for example 500 microseconds, rounds
        // up to 1, so a tiny positive duration is never turned into 0.
        if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
            return 1L;
        }
        // 9223372036854775 seconds plus 807000000 nanoseconds equals Long.MAX_VALUE milliseconds;
        // at or past that point the result is clamped, because toMillis throws ArithmeticException
        // on overflow. Below it, toMillis truncates, so 2.9 ms gives 2.
        return duration.getSeconds() >= 9223372036854775L
                && (duration.getSeconds() != 9223372036854775L || duration.getNano() >= 807000000) ? Long.MAX_VALUE
                : duration.toMillis();
    }

    @FlowPreview
    @NotNull
    public static final <T> Flow<T> debounce(@NotNull Flow<? extends T> flow, @NotNull Duration duration) {
        // The period that debounce receives is the converted millisecond count, so a
        // sub-millisecond duration debounces for 1 ms.
        return FlowKt.debounce(flow, durationToMillis(duration));
    }

    @Nullable
    public static final Object delay(@NotNull Duration duration, @NotNull Continuation<? super Unit> continuation) {
        Object o = DelayKt.delay(durationToMillis(duration), continuation);
        // Pass the suspension marker through unchanged so the caller suspends. Any other result
        // completes with Unit.INSTANCE.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return Unit.INSTANCE;
    }

    public static final <R> void onTimeout(@NotNull SelectBuilder<? super R> builder, @NotNull Duration duration,
            @NotNull Function1<? super Continuation<? super R>, ? extends Object> function) {
        OnTimeoutKt.onTimeout(builder, durationToMillis(duration), function);
    }

    @FlowPreview
    @NotNull
    public static final <T> Flow<T> sample(@NotNull Flow<? extends T> flow, @NotNull Duration duration) {
        // Uses the same conversion as debounce, so the sampling period is never below 1 ms for a
        // positive duration.
        return FlowKt.sample(flow, durationToMillis(duration));
    }

    @Nullable
    public static final <T> Object runWithTimeout(@NotNull Duration duration,
            @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function,
            @NotNull Continuation<? super T> continuation) {
        // withTimeout throws TimeoutCancellationException when time runs out, while tryWithTimeout
        // below calls withTimeoutOrNull, which returns null instead.
        return TimeoutKt.withTimeout(durationToMillis(duration), function, continuation);
    }

    @Nullable
    public static final <T> Object tryWithTimeout(@NotNull Duration duration,
            @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function,
            @NotNull Continuation<? super T> continuation) {
        return TimeoutKt.withTimeoutOrNull(durationToMillis(duration), function, continuation);
    }
}
