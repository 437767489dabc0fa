/*
 * Exposes the job a timeout cancelled, read through JobStates, under an alias.
 */
package coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException

typealias CoroutineTimeoutException = TimeoutCancellationException

/** The coroutine whose timeout raised this exception. */
val CoroutineTimeoutException.coroutine: Job? get() = JobStates.coroutineOf(this)
