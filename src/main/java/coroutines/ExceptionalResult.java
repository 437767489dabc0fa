/*
 * Marks a failure in a coroutine's completion state, created with the handled flag unset.
 */
package coroutines;

import kotlinx.coroutines.CompletedExceptionally;

/** A coroutine state holding the failure it completed with. */
public class ExceptionalResult extends CompletedExceptionally {
    public ExceptionalResult(Throwable cause) {
        super(cause, false);
    }
}
