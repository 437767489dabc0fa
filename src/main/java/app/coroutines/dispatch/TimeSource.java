/*
 * Abstract clock with the single method nanoTime. Both constructors are empty.
 */
package app.coroutines.dispatch;

public abstract class TimeSource {
    public TimeSource() {
    }

    public abstract long nanoTime();

    public TimeSource(int i) {
    }
}
