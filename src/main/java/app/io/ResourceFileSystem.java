/*
 * Singleton okio FileSystem that forwards every call to FileSystem.RESOURCES, so it reads
 * classpath resources.
 */
package app.io;

import okio.FileSystem;
import okio.ForwardingFileSystem;

public final class ResourceFileSystem extends ForwardingFileSystem {
    public static final ResourceFileSystem INSTANCE = new ResourceFileSystem();

    private ResourceFileSystem() {
        super(FileSystem.RESOURCES);
    }
}
