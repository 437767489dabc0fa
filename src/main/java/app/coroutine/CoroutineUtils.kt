/*
 * Starts a suspending block directly on the current thread and turns its immediate outcome into
 * what the caller sees. startCoroutineUndispatched reports that outcome through the completion
 * continuation. The other three wrap a thrown failure as ExceptionalResult, pass any non-suspended
 * outcome to tryComplete, and then suspend on WAITING_CHILDREN, rethrow an exceptional state's
 * cause, or unbox the value. They differ only in which failures get rethrown.
 */
package app.coroutine

import coroutines.CoroutineTimeoutException
import coroutines.coroutine
import coroutines.ExceptionalResult
import coroutines.JobStates
import internals.ScopedContinuation
import internals.ThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs the block at once on the calling thread, with no dispatch. The context's thread-local state
 * is installed for the first run and is restored in the finally block, even when the block throws.
 */
public inline fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // Stays null unless the block returns; it is read only after the try completed without
    // throwing.
    var next: Any? = null
    try {
        with(completion.context) {
            val old = ThreadContext.update(this, null)
            try {
                next = startCoroutineUninterceptedOrReturn(receiver, completion)
            } finally {
                ThreadContext.restore(this, old)
            }
        }
    } catch (e: Throwable) {
        // A throw before the first suspension goes to the completion, not to the caller.
        completion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later, so only an immediate result is
    // delivered here.
    if (next !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(next as T))
    }
}

/**
 * Every failure is rethrown to the caller, whether the block threw or the final state is
 * exceptional.
 */
internal inline fun <T, R> (suspend R.() -> T).invokeSafely(
    receiver: R,
    continuation: ScopedContinuation<T>
): Any? {
    val result = try {
        startCoroutineUninterceptedOrReturn(receiver, continuation)
    } catch (e: Throwable) {
        ExceptionalResult(e)
    }
    // A suspended block has no outcome yet, so tryComplete is skipped and the marker is passed up
    // unchanged.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = continuation.tryComplete(result)
    // WAITING_CHILDREN means the scope finishes only after its children do, so the caller must
    // suspend.
    if (state === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is ExceptionalResult) throw state.cause
    return JobStates.unbox(state)
}

internal inline fun <T, R> (suspend R.() -> T).invokeIgnoringOwnTimeout(
    receiver: R,
    continuation: ScopedContinuation<T>
): Any? {
    val result = try {
        startCoroutineUninterceptedOrReturn(receiver, continuation)
    } catch (e: Throwable) {
        ExceptionalResult(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = continuation.tryComplete(result)
    if (state === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is ExceptionalResult) {
        val cause = state.cause
        // A timeout raised by this same continuation is not rethrown. The block's own result or
        // failure is reported instead.
        if (cause is CoroutineTimeoutException && cause.coroutine === continuation) {
            // Example: if the block threw X but the final state holds this continuation's own
            // timeout, X is rethrown; if the block returned 7, 7 is returned as is, not unboxed.
            if (result is ExceptionalResult) throw result.cause
            return result
        } else {
            throw cause
        }
    }
    return JobStates.unbox(state)
}

/**
 * shouldThrow decides, per final cause, whether that cause or the block's own outcome wins.
 */
internal inline fun <T> runAndHandle(
    continuation: ScopedContinuation<T>,
    shouldThrow: (Throwable) -> Boolean,
    block: () -> Any?
): Any? {
    val result = try {
        block()
    } catch (e: Throwable) {
        ExceptionalResult(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = continuation.tryComplete(result)
    if (state === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is ExceptionalResult) {
        // If shouldThrow accepts the final cause, that cause is rethrown. Otherwise only a failure
        // thrown by the block itself propagates.
        if (shouldThrow(state.cause)) throw state.cause
        if (result is ExceptionalResult) throw result.cause
    } else {
        return JobStates.unbox(state)
    }
    // Reached only when the final state is exceptional, shouldThrow rejected its cause and the
    // block returned normally. Example: the block returns 5, the state holds cause C,
    // shouldThrow(C) is false, so 5 is returned raw.
    return result
}
