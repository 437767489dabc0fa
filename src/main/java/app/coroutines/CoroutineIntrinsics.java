/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker as a Java constant, compared by identity.
 */
package app.coroutines;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineIntrinsics {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
