/*
 * Function2 that casts the first argument to Integer, passes it with the element and the wrapped
 * function to SequenceUtilsKt.invokeIndexed, then returns the element itself.
 */
package app.sequence;

import kotlin.jvm.functions.Function2;

public final class IndexedBiAction implements Function2 {
    public final Function2 function;

    public IndexedBiAction(Function2 function) {
        this.function = function;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        SequenceUtilsKt.invokeIndexed(this.function, (Integer) p0, p1);
        return p1;
    }
}
