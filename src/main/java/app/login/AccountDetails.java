package app.login;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable holder of a Gigya account's uid, first name, last name and email. Any of them may be
 * null, and none are checked.
 */
public final class AccountDetails {
    @Nullable
    public final String uid;
    @Nullable
    public final String firstName;
    @Nullable
    public final String lastName;
    @Nullable
    public final String email;


    public AccountDetails(@Nullable String uid, @Nullable String firstName, @Nullable String lastName, @Nullable String email) {
        this.uid = uid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }
}
