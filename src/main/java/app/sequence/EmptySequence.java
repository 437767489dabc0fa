package app.sequence;

import java.util.Iterator;

import kotlin.collections.w0_2;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. Drop, take and their Empty variants ignore n, even a negative one, and
 * always return INSTANCE.
 */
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
     * The iterator comes from w0_2.a, shared across all calls.
     */
    @Override
    @NotNull
    public Iterator iterator() {
        return w0_2.a;
    }

    @Override
    public Sequence take(int n) {
        return INSTANCE;
    }

    public EmptySequence(int i) {
    }
}
