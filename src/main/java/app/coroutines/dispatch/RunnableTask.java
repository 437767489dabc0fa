/*
 * Wraps a plain Runnable as a scheduler Task. The submission time and blocking flag passed to the
 * constructor are stored, and running the task runs the wrapped block directly.
 */
package app.coroutines.dispatch;

import app.coroutines.debug.DebugStrings;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class RunnableTask extends Task {
    @JvmField
    @NotNull
    public final Runnable block;

    public RunnableTask(@NotNull Runnable block, long submissionTime, boolean blocking) {
        super(submissionTime, blocking);
        this.block = block;
    }

    @Override
    public void run() {
        this.block.run();
    }

    @Override
    @NotNull
    public String toString() {
        // Debug text built from the block's simple class name, its hex address, the submission
        // time and a label derived from the blocking flag.
        return "Task["
                + DebugStrings.classSimpleName(this.block)
                + "@"
                + DebugStrings.hexAddress(this.block)
                + ", "
                + this.submissionTime
                + ", "
                + SchedulerTasks.blockingLabel(this.blocking)
                + "]";
    }
}
