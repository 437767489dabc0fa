package app.sequence;

import kotlin.collections.e1_2;
import kotlin.jvm.functions.Function1;

public final class IndexedValueUnwrapper implements Function1 {

    public IndexedValueUnwrapper() {
    }

    /**
     * Casts to e1_2 first, so any other argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p0) {
        return SequenceUtilsKt.unwrapIndexed((e1_2) p0);
    }

    public IndexedValueUnwrapper(int i) {
    }
}
