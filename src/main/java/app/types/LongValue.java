/*
 * Immutable holder of one long value, assigned only at construction.
 */
package app.types;

/** Boxed long handed to a Function1. */
public final class LongValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
