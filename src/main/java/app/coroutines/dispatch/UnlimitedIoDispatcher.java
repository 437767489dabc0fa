/*
 * Routes every dispatched block to DefaultScheduler.instance with the blocking flag set, and
 * reports itself as Dispatchers.IO. A shared static instance is offered, and limitedParallelism
 * returns either this dispatcher, possibly named, or the base class's limited view.
 */
package app.coroutines.dispatch;

import app.coroutines.internal.LimitedDispatchers;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Backing dispatcher for IO work. Every task is marked for DefaultScheduler's shared pool, and
 * nothing here limits concurrency.
 */
public final class UnlimitedIoDispatcher extends CoroutineDispatcher {
    /**
     * Built through the int-taking constructor.
     */
    @NotNull
    public static final UnlimitedIoDispatcher instance = new UnlimitedIoDispatcher(0);

    public UnlimitedIoDispatcher() {
    }

    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // The arguments map to block, blocking and tailDispatch; blocking is always true here and
        // tailDispatch false.
        DefaultScheduler.instance.dispatchWithContext(block, true, false);
    }

    @Override
    @InternalCoroutinesApi
    public void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // Differs from dispatch only in the final argument passed to dispatchWithContext.
        DefaultScheduler.instance.dispatchWithContext(block, true, true);
    }

    @Override
    @NotNull
    public CoroutineDispatcher limitedParallelism(int parallelism, @Nullable String name) {
        // The library's parallelism check runs before any branch is chosen. Example: a request
        // equal to MAX_POOL_SIZE takes the first branch, while one below it goes to the base
        // class.
        LimitedDispatchers.checkParallelism(parallelism);
        // The threshold is MAX_POOL_SIZE, not the core size, because IO tasks may use the whole
        // pool. At or above it, a view would add no limit.
        return parallelism >= SchedulerTasks.MAX_POOL_SIZE
                ? LimitedDispatchers.namedOrThis(this, name)
                : super.limitedParallelism(parallelism, name);
    }

    @Override
    @NotNull
    public String toString() {
        return "Dispatchers.IO";
    }

    public UnlimitedIoDispatcher(int i) {
    }
}
