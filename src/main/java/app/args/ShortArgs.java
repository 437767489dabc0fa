/*
 * Wraps a short in a new ShortValue and returns whatever the function gives back.
 */
package app.args;

import app.types.ShortValue;

import kotlin.jvm.functions.Function1;

public final class ShortArgs {
    public static Object applyShort(short value, Function1 function) {
        return function.invoke(new ShortValue(value));
    }
}
