/*
 * String constants: a content domain name and a log tag.
 */
package app.push;

import org.jetbrains.annotations.NotNull;

public final class ContentConstants {
    @NotNull
    public static final String CONTENT_DOMAIN = "publisher.example";
    @NotNull
    public static final String CONTENT_TAG = "ContentHelper";
}
