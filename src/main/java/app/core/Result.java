/*
 * Immutable holder of a success flag, a nullable value and a nullable error, all set once in the
 * constructor and readable both as public final fields and through getters. The constructor takes
 * the three fields as given and checks none of them.
 */
package app.core;

import org.jetbrains.annotations.Nullable;

public final class Result<R> {

    public final boolean success;
    @Nullable
    public final Throwable error;
    @Nullable
    public final R value;

    public Result(boolean success, @Nullable R value, @Nullable Throwable error) {
        this.success = success;
        this.value = value;
        this.error = error;
    }

    @Nullable
    public final R getValue() {
        return value;
    }

    @Nullable
    public final Throwable getError() {
        return error;
    }

    public final boolean isSuccess() {
        return success;
    }
}
