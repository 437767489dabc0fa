/*
 * Publishes the system and resource file system singletons as constants with matching getters.
 */
package app.io;

import org.jetbrains.annotations.NotNull;

public final class FileSystems {

    @NotNull
    public static final SystemFileSystem SYSTEM_FILE_SYSTEM;
    @NotNull
    public static final ResourceFileSystem RESOURCE_FILE_SYSTEM;

    @NotNull
    public static final SystemFileSystem getSystemFileSystem() {
        return SYSTEM_FILE_SYSTEM;
    }

    @NotNull
    public static final ResourceFileSystem getResourceFileSystem() {
        return RESOURCE_FILE_SYSTEM;
    }

    static {
        // Runs once at class initialization, copying each INSTANCE, so both getters return those
        // same objects on every call.
        SYSTEM_FILE_SYSTEM = SystemFileSystem.INSTANCE;
        RESOURCE_FILE_SYSTEM = ResourceFileSystem.INSTANCE;
    }
}
