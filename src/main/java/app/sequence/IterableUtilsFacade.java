/*
 * Concrete IterableUtilsBase that adds nothing, built through its int constructor with zero.
 */
package app.sequence;

public final class IterableUtilsFacade extends IterableUtilsBase {
    public IterableUtilsFacade() {
        super(0);
    }
}
