/*
 * Exposes the coroutines library's processor count to Java code.
 */
package app.coroutines.internal;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class SystemPropsJvm {
    public static int availableProcessors() {
        return SystemPropsKt.getAVAILABLE_PROCESSORS();
    }
}
