/*
 * Constants for the scheduler's stealing buffers, plus stealing-mode masks chosen from a task's
 * blocking flag.
 */
package app.coroutines.dispatch;

import org.jetbrains.annotations.NotNull;

public final class SchedulerConstants {
    public static final int BUFFER_CAPACITY_BASE = 7;
    public static final int MAX_BUFFER_SIZE = 128;
    /**
     * Equals MAX_BUFFER_SIZE - 1. Because 128 is a power of two, i & 127 equals i mod 128; for
     * example, 130 & 127 is 2.
     */
    public static final int BUFFER_MASK = 127;
    public static final long TASK_STOLEN = -1L;
    public static final long NOTHING_TO_STEAL = -2L;

    /**
     * STEAL_ANY is 3, the bitwise OR of STEAL_CPU_ONLY (2) and STEAL_BLOCKING_ONLY (1).
     */
    public static final int STEAL_ANY = 3;
    public static final int STEAL_CPU_ONLY = 2;
    public static final int STEAL_BLOCKING_ONLY = 1;

    // STEAL_BLOCKING_ONLY for blocking tasks, STEAL_CPU_ONLY for non-blocking ones
    public static final int maskForStealingMode(@NotNull Task task) {
        return task.blocking
                ? STEAL_BLOCKING_ONLY
                : STEAL_CPU_ONLY;
    }
}
