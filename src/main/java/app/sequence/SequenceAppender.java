/*
 * Function1 that passes the stored sequence and its argument to SequenceUtilsKt.appendSequence,
 * ignores that call's result, and returns the argument unchanged.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SequenceAppender implements Function1 {
    public final Sequence sequence;

    public SequenceAppender(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Object invoke(Object p0) {
        SequenceUtilsKt.appendSequence(this.sequence, p0);
        return p0;
    }
}
