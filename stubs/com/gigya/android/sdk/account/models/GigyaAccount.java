// Stand-in for the Gigya Android SDK (not served): GigyaAccount.
package com.gigya.android.sdk.account.models;

/**
 * Only UID and profile; the real account holds far more.
 */
public class GigyaAccount {
    private String uid;
    private Profile profile;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
