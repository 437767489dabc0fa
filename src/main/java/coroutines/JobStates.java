/*
 * Re-exports internal job-state helpers: the waiting-for-children marker, state unboxing, and the
 * coroutine that a timeout exception belongs to.
 */
package coroutines;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;

/** Job state markers of kotlinx.coroutines. */
public final class JobStates {
    public static final Object WAITING_CHILDREN = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    public static Object unbox(Object state) {
        return JobSupportKt.unboxState(state);
    }

    static Job coroutineOf(TimeoutCancellationException e) {
        return e.coroutine;
    }
}
