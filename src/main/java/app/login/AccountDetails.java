package app.login;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable holder of four values. Any of them may be null, and none are checked.
 */
public final class AccountDetails {
    @Nullable
    public final String first;
    @Nullable
    public final String second;
    @Nullable
    public final String third;
    @Nullable
    public final String fourth;


    public AccountDetails(@Nullable String first, @Nullable String second, @Nullable String third, @Nullable String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Nullable
    public final String getFourth() {
        return this.fourth;
    }

    @Nullable
    public final String getSecond() {
        return this.second;
    }

    @Nullable
    public final String getThird() {
        return this.third;
    }

    @Nullable
    public final String getFirst() {
        return this.first;
    }
}
