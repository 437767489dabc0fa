/*
 * Static helpers that return the iterator of an Iterable or a Sequence; the two mapper classes in
 * this package call them.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Iterators for flattening nested iterables and sequences. */
public final class CollectionConvertersKt {
    public static Iterator convertIterable(Iterable iterable) {
        return iterable.iterator();
    }

    public static Iterator convertSequence(Sequence sequence) {
        return sequence.iterator();
    }
}
