/*
 * Java entry points to the coroutines library's debug formatters for an object's simple class name
 * and hex address.
 */
package app.coroutines.debug;

import kotlinx.coroutines.DebugStringsKt;

public final class DebugStrings {
    public static String classSimpleName(Object o) {
        return DebugStringsKt.getClassSimpleName(o);
    }

    public static String hexAddress(Object o) {
        return DebugStringsKt.getHexAddress(o);
    }
}
