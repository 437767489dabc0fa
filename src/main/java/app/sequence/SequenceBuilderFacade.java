/*
 * Concrete SequenceUtilsKt that adds nothing, built through its int constructor with zero.
 */
package app.sequence;

public final class SequenceBuilderFacade extends SequenceUtilsKt {
    public SequenceBuilderFacade() {
        super(0);
    }
}
