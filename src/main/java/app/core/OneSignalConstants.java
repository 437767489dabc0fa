/*
 * Compile-time build flags: release build type, debugging switched off, and a package name.
 */
package app.core;

public final class OneSignalConstants {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.onesignal";
}
