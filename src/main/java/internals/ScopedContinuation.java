/*
 * A scope coroutine that resumes the caller's continuation uCont and lets outside code offer it a
 * result through tryComplete, translating failure states into ExceptionalResult.
 */
package internals;

import coroutines.ExceptionalResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.ScopeCoroutine;

/** A scoped coroutine whose completion can be attempted with a block's result. */
public class ScopedContinuation<T> extends ScopeCoroutine<T> {
    public ScopedContinuation(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, uCont);
    }

    /** Completes with result unless children are still running; failures come back as ExceptionalResult. */
    public final Object tryComplete(Object result) {
        Object state = makeCompletingOnce$kotlinx_coroutines_core(result);
        // Any CompletedExceptionally that is not already an ExceptionalResult is rewrapped with
        // the same cause, so callers test one type. Markers such as WAITING_CHILDREN and
        // successful states pass through unchanged.
        return state instanceof CompletedExceptionally && !(state instanceof ExceptionalResult)
                ? new ExceptionalResult(((CompletedExceptionally) state).cause)
                : state;
    }
}
