/*
 * Shared default dispatcher, created once in the static initializer with the SchedulerTasks pool
 * settings. Public close always throws, so only shutdown stops the pool. Parallelism requests at
 * or above the core pool size get this dispatcher back instead of a limited view.
 */
package app.coroutines.dispatch;

import app.coroutines.internal.LimitedDispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultScheduler extends SchedulerCoroutineDispatcher {
    @NotNull
    public static final DefaultScheduler instance;

    public DefaultScheduler() {
        super(SchedulerTasks.CORE_POOL_SIZE, SchedulerTasks.MAX_POOL_SIZE, SchedulerTasks.IDLE_WORKER_KEEP_ALIVE_NS, SchedulerTasks.DEFAULT_SCHEDULER_NAME);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    @NotNull
    public CoroutineDispatcher limitedParallelism(int parallelism, @Nullable String name) {
        LimitedDispatchers.checkParallelism(parallelism);
        // If the core pool size were 8, a request for 8 or 12 goes through namedOrThis with this
        // dispatcher, while a request for 4 goes to the parent's limited view.
        return parallelism >= SchedulerTasks.CORE_POOL_SIZE ? LimitedDispatchers.namedOrThis(this, name) : super.limitedParallelism(parallelism, name);
    }

    @Override
    @NotNull
    public String toString() {
        return "Dispatchers.Default";
    }

    public final void shutdown() {
        super.close();
    }

    static {
        DefaultScheduler scheduler = new DefaultScheduler();
        instance = scheduler;
    }
}
