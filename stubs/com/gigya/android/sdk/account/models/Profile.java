// Stand-in for the Gigya Android SDK (not served): Profile.
package com.gigya.android.sdk.account.models;

/**
 * Only three fields, fewer than the real profile has.
 */
public class Profile {
    private final String firstName;
    private final String lastName;
    private final String email;

    public Profile(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
