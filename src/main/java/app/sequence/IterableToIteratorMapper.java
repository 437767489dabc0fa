/*
 * A Function1 that turns an Iterable into its iterator through
 * CollectionConvertersKt.convertIterable. Both constructors build the same object, which keeps no
 * state.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

public final class IterableToIteratorMapper implements Function1 {

    public IterableToIteratorMapper() {
    }

    /**
     * Casts to Iterable first, so a non-Iterable argument throws ClassCastException before
     * conversion.
     */
    @Override
    public final Object invoke(Object p0) {
        return CollectionConvertersKt.convertIterable((Iterable) p0);
    }

    public IterableToIteratorMapper(int i) {
    }
}
