/*
 * Java entry points to the coroutines library's parallelism check and its namedOrThis helper,
 * passing arguments through unchanged.
 */
package app.coroutines.internal;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

public final class LimitedDispatchers {
    public static void checkParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
    }

    public static CoroutineDispatcher namedOrThis(CoroutineDispatcher dispatcher, String name) {
        return LimitedDispatcherKt.namedOrThis(dispatcher, name);
    }
}
