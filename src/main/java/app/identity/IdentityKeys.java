/*
 * Holds the string keys for the external id, OneSignal id and JWT token. A private constructor
 * means the static initializer builds the only instance.
 */
package app.identity;

import org.jetbrains.annotations.NotNull;

public final class IdentityKeys {
    @NotNull
    public static final IdentityKeys INSTANCE;

    @NotNull
    public static final String EXTERNAL_ID = "external_id";

    @NotNull
    public static final String ONESIGNAL_ID = "onesignal_id";

    @NotNull
    public static final String JWT_TOKEN = "jwt_token";

    private IdentityKeys() {
    }

    static {
        IdentityKeys keys = new IdentityKeys();
        INSTANCE = keys;
    }
}
