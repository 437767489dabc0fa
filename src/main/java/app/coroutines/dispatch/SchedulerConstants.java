package app.coroutines.dispatch;

import org.jetbrains.annotations.NotNull;

public final class SchedulerConstants {
    /**
     * Indexes wrap with index & BUFFER_MASK, which needs MAX_BUFFER_SIZE to be a power of two. For
     * example, 130 & 127 = 2.
     */
    public static final int MAX_SPINS = 7;
    public static final int MAX_BUFFER_SIZE = 128;
    public static final int BUFFER_MASK = 127;
    /**
     * Negative sentinels, so they can never be mistaken for a valid time or index.
     */
    public static final long NONE = -1L;
    public static final long CLOSED = -2L;

    public static final int PARKING = 3;
    public static final int BLOCKING = 2;
    public static final int CPU_ACQUIRED = 1;

    // 1 for blocking tasks, 2 for non-blocking ones
    public static final int taskMode(@NotNull Task $this$taskMode) {
        return $this$taskMode.blocking
                ? 1
                : 2;
    }
}
