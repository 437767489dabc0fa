/*
 * Small static helpers around Kotlin sequences that forward to Function2, IndexedValue and
 * SequencesKt; none of them keeps state.
 */
package app.sequence;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class SequenceUtilsKt {
    public SequenceUtilsKt(int i) {
    }

    public static void invokeIndexed(Function2 function, Integer index, Object element) {
        function.invoke(index, element);
    }

    /**
     * Always throws. The message reports index, so 5 gives "at index 5.".
     */
    public static void indexOutOfBounds(int index, Integer requested) {
        throw new IndexOutOfBoundsException("Sequence doesn't contain element at index " + index + ".");
    }

    public static Object unwrapIndexed(IndexedValue indexed) {
        return indexed.getValue();
    }

    public static Sequence appendSequence(Sequence sequence, Object element) {
        // SequencesKt.plus returns a new lazy sequence that yields the original elements and then
        // element.
        return SequencesKt.plus(sequence, element);
    }
}
