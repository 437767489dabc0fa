/*
 * Static checks of whether a thread is a coroutine scheduler Worker.
 */
package app.coroutines.dispatch;

import kotlin.jvm.JvmName;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

import org.jetbrains.annotations.NotNull;

public final class ThreadsKt {
    @JvmName(name = "isSchedulerWorker")
    public static final boolean isSchedulerWorker(@NotNull Thread thread) {
        return thread instanceof CoroutineScheduler.Worker;
    }

    @JvmName(name = "mayNotBlock")
    public static final boolean mayNotBlock(@NotNull Thread thread) {
        // True only for a Worker whose state is CPU_ACQUIRED. Non-worker threads and workers in
        // any other state give false.
        return thread instanceof CoroutineScheduler.Worker
                && ((CoroutineScheduler.Worker) thread).state == CoroutineScheduler.WorkerState.CPU_ACQUIRED;
    }
}
