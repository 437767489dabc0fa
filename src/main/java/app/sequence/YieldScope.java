/*
 * Base for suspending generators: subclasses implement yield for a single value and yieldAll for
 * an Iterator, and the two final overloads route an Iterable or a Sequence through the Iterator
 * version. @RestrictsSuspension limits suspending code running in this scope to calling this
 * scope's own members and extensions.
 */
package app.sequence;

import java.util.Collection;
import java.util.Iterator;

import app.coroutines.CoroutineIntrinsics;
import kotlin.Unit;

import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.RestrictsSuspension;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.3")
@RestrictsSuspension
public abstract class YieldScope<T> {

    public YieldScope() {
    }

    @Nullable
    public abstract Object yield(T value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public abstract Object yieldAll(@NotNull Iterator<? extends T> iterator, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    public final Object yieldAll(@NotNull Iterable<? extends T> elements, @NotNull Continuation<? super Unit> continuation) {
        // An empty Collection returns Unit at once without creating an iterator; other Iterables,
        // even empty ones, always go through yieldAll(Iterator).
        if (elements instanceof Collection) {
            if (((Collection) elements).isEmpty()) {
                return Unit.INSTANCE;
            }
        }
        Object result = this.yieldAll(elements.iterator(), continuation);
        // If the Iterator version suspended, COROUTINE_SUSPENDED is passed up unchanged so the
        // caller suspends too; any other result is replaced by Unit.
        return result == CoroutineIntrinsics.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }

    @Nullable
    public final Object yieldAll(@NotNull Sequence<? extends T> sequence, @NotNull Continuation<? super Unit> continuation) {
        // There is no emptiness shortcut here, because a Sequence cannot report its size without
        // being iterated.
        Object result = this.yieldAll(sequence.iterator(), continuation);
        return result == CoroutineIntrinsics.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }

    public YieldScope(int i) {
    }
}
