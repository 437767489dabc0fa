package app.sequence;

import kotlin.jvm.functions.Function1;

public final class IterableToListMapper implements Function1 {

    public IterableToListMapper() {
    }

    /**
     * Casts to Iterable first, so a non-Iterable argument throws ClassCastException before
     * conversion.
     */
    @Override
    public final Object invoke(Object p0) {
        return CollectionConvertersKt.convertIterable((Iterable) p0);
    }

    public IterableToListMapper(int i) {
    }
}
