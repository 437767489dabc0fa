/*
 * Shared TimeSource reading System.nanoTime, whose values are meaningful only as differences
 * between two readings, never as wall-clock time.
 */
package app.coroutines.dispatch;

import org.jetbrains.annotations.NotNull;

public final class NanoClock extends TimeSource {
    @NotNull
    public static final NanoClock instance = new NanoClock(0);

    public NanoClock() {
        super(0);
    }

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

    public NanoClock(int i) {
        super(0);
    }
}
