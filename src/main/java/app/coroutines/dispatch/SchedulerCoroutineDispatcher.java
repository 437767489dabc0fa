/*
 * Subclass whose constructor passes the core and maximum pool sizes, worker keep-alive in
 * nanoseconds and scheduler name unchanged to the library dispatcher.
 */
package app.coroutines.dispatch;

/** Exposes the library dispatcher's internal dispatchWithContext under its plain name. */
public class SchedulerCoroutineDispatcher extends kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher {
    public SchedulerCoroutineDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        super(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    public final void dispatchWithContext(Runnable block, boolean blocking, boolean tailDispatch) {
        dispatchWithContext$kotlinx_coroutines_core(block, blocking, tailDispatch);
    }
}
