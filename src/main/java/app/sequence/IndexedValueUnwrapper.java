package app.sequence;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;

public final class IndexedValueUnwrapper implements Function1 {

    public IndexedValueUnwrapper() {
    }

    /**
     * Casts to IndexedValue first, so any other argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p0) {
        return SequenceUtilsKt.unwrapIndexed((IndexedValue) p0);
    }

    public IndexedValueUnwrapper(int i) {
    }
}
