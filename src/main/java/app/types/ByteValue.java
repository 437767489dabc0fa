/*
 * Immutable holder for a single byte, fixed at construction.
 */
package app.types;

/** Boxed byte handed to a Function1. */
public final class ByteValue {
    public final byte value;

    public ByteValue(byte value) {
        this.value = value;
    }
}
