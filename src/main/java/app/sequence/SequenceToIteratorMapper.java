/*
 * A Function1 that maps a Sequence to its iterator through CollectionConvertersKt.convertSequence.
 * It keeps no state, so one instance serves any number of calls, and the int constructor ignores
 * its argument.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SequenceToIteratorMapper implements Function1 {

    public SequenceToIteratorMapper() {
    }

    /**
     * Casts to Sequence first, so a non-Sequence argument throws ClassCastException before any
     * conversion happens.
     */
    @Override
    public final Object invoke(Object p0) {
        return CollectionConvertersKt.convertSequence((Sequence) p0);
    }

    public SequenceToIteratorMapper(int i) {
    }
}
