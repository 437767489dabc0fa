package app.coroutines.dispatch;

import app.coroutines.internal.SystemProps;
import app.coroutines.internal.SystemPropsJvm;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The global IO dispatcher. Work goes through a parallelism-limited view over
 * UnlimitedIoDispatcher, which runs on the DefaultScheduler threads.
 */
public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    @NotNull
    public static final IoDispatcher instance;
    @NotNull
    public static final CoroutineDispatcher dispatcher;

    public IoDispatcher() {
        // The instance's lifetime is the whole process; close always throws.
        super();
    }

    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    @InternalCoroutinesApi
    public void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        dispatcher.dispatchYield(context, block);
    }

    @Override
    public void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    @NotNull
    public CoroutineDispatcher limitedParallelism(int parallelism, @Nullable String name) {
        // Views are sized against UnlimitedIoDispatcher rather than this capped dispatcher, so
        // their limits do not count against the IO cap.
        return UnlimitedIoDispatcher.instance.limitedParallelism(parallelism, name);
    }

    @Override
    public void execute(@NotNull Runnable command) {
        // Executor calls take the same path as coroutine dispatch, with an empty context.
        dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    @NotNull
    public Executor getExecutor() {
        // Returning this keeps executor use under the same parallelism limit.
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        return "Dispatchers.IO";
    }

    public IoDispatcher(int i) {
        super();
    }

    static {
        // instance is assigned before dispatcher, so no dispatch may happen until this block
        // finishes.
        IoDispatcher created = new IoDispatcher(0);
        instance = created;
        UnlimitedIoDispatcher ioScheduler = UnlimitedIoDispatcher.instance;
        int processors = SystemPropsJvm.availableProcessors();
        // IO parallelism is at least 64 unless the system property says otherwise
        dispatcher = ioScheduler.limitedParallelism(SystemProps.systemProp("kotlinx.coroutines.io.parallelism", 64 < processors ? processors : 64, 1, Integer.MAX_VALUE), null);
    }
}
