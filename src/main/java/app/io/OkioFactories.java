/*
 * Static Java entry points that pass straight through to okio's Okio functions: sinks and sources
 * over files, streams, sockets and NIO paths, cipher and hashing wrappers, a resource file system
 * from a class loader, and a check for an Android socket-name error. The sinks and sources come
 * back unbuffered; BufferedFactories.buffer adds buffering.
 */
package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import okio.CipherSink;
import okio.CipherSource;
import okio.FileSystem;
import okio.HashingSink;
import okio.HashingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/** Forwards to okio's Okio functions. */
public final class OkioFactories {
    /**
     * Opens the file for writing without appending, so existing content is replaced.
     */
    public static Sink sink(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    public static FileSystem asResourceFileSystem(ClassLoader classLoader) {
        return Okio.asResourceFileSystem(classLoader);
    }

    public static CipherSink cipherSink(Sink sink, Cipher cipher) {
        return Okio.cipherSink(sink, cipher);
    }

    public static CipherSource cipherSource(Source source, Cipher cipher) {
        return Okio.cipherSource(source, cipher);
    }

    public static HashingSink hashingSink(Sink sink, MessageDigest digest) {
        return Okio.hashingSink(sink, digest);
    }

    /**
     * Same okio hashingSink name as above, but the Mac overload, so the result is an HMAC of the
     * bytes written through it.
     */
    public static HashingSink hmacSink(Sink sink, Mac mac) {
        return Okio.hashingSink(sink, mac);
    }

    public static HashingSource hashingSource(Source source, MessageDigest digest) {
        return Okio.hashingSource(source, digest);
    }

    /**
     * Mac overload of hashingSource; the HMAC covers the bytes read through the source.
     */
    public static HashingSource hmacSource(Source source, Mac mac) {
        return Okio.hashingSource(source, mac);
    }

    public static boolean isAndroidGetsocknameError(AssertionError error) {
        return Okio.isAndroidGetsocknameError(error);
    }

    public static Sink appendingSink(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }

    public static Sink sink(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    /**
     * Bit 0 of mask picks the path: mask 1 opens through appendingSink whatever append holds, and
     * mask 0 passes append on to sink(file, append).
     */
    public static Sink sink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return (mask & 1) != 0 ? appendingSink(file) : sink(file, append);
    }

    public static Sink sink(OutputStream out) {
        return Okio.sink(out);
    }

    public static Sink sink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * options are forwarded unchanged as the NIO open options for the path.
     */
    public static Sink sink(Path path, OpenOption... options) throws IOException {
        return Okio.sink(path, options);
    }

    public static Source source(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static Source source(InputStream in) {
        return Okio.source(in);
    }

    public static Source source(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    public static Source source(Path path, OpenOption... options) throws IOException {
        return Okio.source(path, options);
    }
}
