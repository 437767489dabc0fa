/*
 * Function1 that passes its stored index and the Integer argument to
 * SequenceUtilsKt.indexOutOfBounds; if that returns, throw null raises NullPointerException, so
 * invoke never returns.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

public final class IndexedThrower implements Function1 {
    public final int index;

    public IndexedThrower(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0) {
        SequenceUtilsKt.indexOutOfBounds(this.index, (Integer) p0);
        throw null;
    }
}
