/*
 * Wraps a byte in a new ByteValue and returns whatever the function gives back.
 */
package app.args;

import app.types.ByteValue;

import kotlin.jvm.functions.Function1;

public final class ByteArgs {
    public static Object applyByte(byte value, Function1 function) {
        return function.invoke(new ByteValue(value));
    }
}
