/*
 * Holds two string constants: an HTTP authorization header name and the name of a content
 * protection integration.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

public final class ContentProtectionKeys {
    @NotNull
    public static final String authorizationHeaderName = "Authorization";
    @NotNull
    public static final String integrationName = "VerimatrixCoreWidevineContentProtectionIntegration";
}
