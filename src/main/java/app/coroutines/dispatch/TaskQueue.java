/*
 * Lock-free queue of Tasks. The no-argument constructor passes false, making the queue
 * multi-consumer.
 */
package app.coroutines.dispatch;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

public final class TaskQueue extends LockFreeTaskQueue<Task> {
    public TaskQueue() {
        super(false);
    }

    public TaskQueue(boolean singleConsumer) {
        super(singleConsumer);
    }
}
