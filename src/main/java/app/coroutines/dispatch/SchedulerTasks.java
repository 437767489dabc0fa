/*
 * Copies the library scheduler's default name, pool sizes and idle keep-alive into Java constants
 * at class load, and maps a blocking flag to label text.
 */
package app.coroutines.dispatch;

import kotlinx.coroutines.scheduling.TasksKt;

public final class SchedulerTasks {
    public static final String DEFAULT_SCHEDULER_NAME = TasksKt.DEFAULT_SCHEDULER_NAME;
    public static final int CORE_POOL_SIZE = TasksKt.CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE = TasksKt.MAX_POOL_SIZE;
    public static final long IDLE_WORKER_KEEP_ALIVE_NS = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;

    public static String blockingLabel(boolean blocking) {
        return blocking ? "Blocking" : "Non-blocking";
    }
}
