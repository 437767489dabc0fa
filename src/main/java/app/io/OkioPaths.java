/*
 * Gives callers a single static way to open a zip archive that lives on any okio FileSystem, real
 * or forwarding.
 */
package app.io;

import java.io.IOException;

import okio.FileSystem;
import okio.Okio;
import okio.Path;

public final class OkioPaths {
    /** Opens the zip file at path as a read-only file system. */
    public static FileSystem openZip(FileSystem fileSystem, Path path) throws IOException {
        return Okio.openZip(fileSystem, path);
    }
}
