/*
 * Wraps a long in a new LongValue and returns whatever the function gives back.
 */
package app.args;

import app.types.LongValue;

import kotlin.jvm.functions.Function1;

public final class LongArgs {
    public static Object applyLong(long value, Function1 function) {
        return function.invoke(new LongValue(value));
    }
}
