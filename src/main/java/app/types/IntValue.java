/*
 * Immutable wrapper carrying one int that is set once in the constructor.
 */
package app.types;

/** Boxed int handed to a Function1. */
public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
