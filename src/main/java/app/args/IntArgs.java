/*
 * Wraps an int in a new IntValue and returns whatever the block gives back.
 */
package app.args;

import app.types.IntValue;

import kotlin.jvm.functions.Function1;

public final class IntArgs {
    public static Object applyInt(int value, Function1 block) {
        return block.invoke(new IntValue(value));
    }
}
