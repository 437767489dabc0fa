/*
 * Immutable wrapper for a single short, set once when built.
 */
package app.types;

/** Boxed short handed to a Function1. */
public final class ShortValue {
    public final short value;

    public ShortValue(short value) {
        this.value = value;
    }
}
