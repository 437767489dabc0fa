/*
 * Singleton forwarding okio FileSystem over FileSystem.SYSTEM; the private constructor leaves
 * INSTANCE as the only instance.
 */
package app.io;

import okio.FileSystem;
import okio.ForwardingFileSystem;

public final class SystemFileSystem extends ForwardingFileSystem {
    public static final SystemFileSystem INSTANCE = new SystemFileSystem();

    private SystemFileSystem() {
        super(FileSystem.SYSTEM);
    }
}
