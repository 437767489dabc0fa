/*
 * Empty sequence shared through INSTANCE: iterating it yields nothing, and drop and take return
 * INSTANCE whatever the count, because dropping or limiting nothing still leaves nothing.
 * dropEmpty and takeEmpty do the same with the narrower return type.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, DropTakeSequence {
    @NotNull
    public static final EmptySequence INSTANCE = new EmptySequence(0);

    public EmptySequence() {
    }

    @NotNull
    public EmptySequence dropEmpty(int n) {
        return INSTANCE;
    }

    @NotNull
    public EmptySequence takeEmpty(int n) {
        return INSTANCE;
    }

    @Override
    public Sequence drop(int n) {
        return INSTANCE;
    }

    /**
     * The iterator is EmptyIterator.INSTANCE, shared across all calls.
     */
    @Override
    @NotNull
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public Sequence take(int n) {
        return INSTANCE;
    }

    /**
     * Ignores its int argument; it is the constructor INSTANCE is built with.
     */
    public EmptySequence(int i) {
    }
}
