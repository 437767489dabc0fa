/*
 * update installs a context's thread-local values and returns the prior state, which must be
 * handed unchanged to restore afterwards.
 */
package internals;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

/** Installs and restores a context's thread-local elements. */
public final class ThreadContext {
    public static Object update(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restore(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
