/*
 * Base scheduler work item: a Runnable with public, mutable submission time and blocking flag. The
 * no-argument constructor gives time 0 and non-blocking.
 */
package app.coroutines.dispatch;

import kotlin.jvm.JvmField;

public abstract class Task implements Runnable {
    @JvmField
    public long submissionTime;
    @JvmField
    public boolean blocking;

    public Task(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }

    public Task() {
        this(0L, false);
    }
}
