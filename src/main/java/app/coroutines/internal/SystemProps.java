/*
 * Forwards a bounded integer system-property read, with its default, minimum and maximum, to the
 * coroutines library.
 */
package app.coroutines.internal;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class SystemProps {
    public static int systemProp(String name, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt.systemProp(name, defaultValue, minValue, maxValue);
    }
}
