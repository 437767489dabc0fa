/*
 * Static entry points for Okio sinks, sources, buffering, cipher and hashing wrappers, and file
 * systems. Almost every method forwards its arguments unchanged to OkioFactories,
 * BufferedFactories or OkioPaths and returns that result, so behavior and exceptions come from
 * those helpers; blackholeSink alone builds its sink directly. Overloads of sink, source and
 * buffer are picked at compile time by argument type: File, OutputStream or InputStream, Socket,
 * or NIO Path.
 */
package app.io;

import java.io.Closeable;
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

import kotlin.jvm.JvmName;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;

import okio.BufferedSink;
import okio.CipherSink;
import okio.CipherSource;
import okio.BufferedSource;
import okio.HashingSink;
import okio.HashingSource;
import okio.Sink;
import okio.Source;

import org.jetbrains.annotations.NotNull;

public final class OkioKt {
    @NotNull
    public static final Sink sink(@NotNull File file) throws FileNotFoundException {
        return OkioFactories.sink(file);
    }

    @NotNull
    public static final okio.FileSystem asResourceFileSystem(@NotNull ClassLoader classLoader) {
        return OkioFactories.asResourceFileSystem(classLoader);
    }

    /**
     * Constructs a BlackholeSink with argument 0 itself instead of delegating to a factory like
     * the other methods.
     */
    @JvmName(name = "blackhole")
    @NotNull
    public static final Sink blackholeSink() {
        return new BlackholeSink(0);
    }

    /**
     * The two buffer overloads differ only by parameter type: a Sink yields a BufferedSink and a
     * Source yields a BufferedSource.
     */
    @NotNull
    public static final BufferedSink buffer(@NotNull Sink sink) {
        return BufferedFactories.buffer(sink);
    }

    @NotNull
    public static final BufferedSource buffer(@NotNull Source source) {
        return BufferedFactories.buffer(source);
    }

    @NotNull
    public static final CipherSink cipherSink(@NotNull Sink sink, @NotNull Cipher cipher) {
        return OkioFactories.cipherSink(sink, cipher);
    }

    @NotNull
    public static final CipherSource cipherSource(@NotNull Source source, @NotNull Cipher cipher) {
        return OkioFactories.cipherSource(source, cipher);
    }

    /**
     * hashingSink takes a MessageDigest while hmacSink takes a Mac, yet both return HashingSink;
     * the hashingSource and hmacSource pair below mirrors this split.
     */
    @NotNull
    public static final HashingSink hashingSink(@NotNull Sink sink, @NotNull MessageDigest messageDigest) {
        return OkioFactories.hashingSink(sink, messageDigest);
    }

    @NotNull
    public static final HashingSink hmacSink(@NotNull Sink sink, @NotNull Mac mac) {
        return OkioFactories.hmacSink(sink, mac);
    }

    @NotNull
    public static final HashingSource hashingSource(@NotNull Source source, @NotNull MessageDigest messageDigest) {
        return OkioFactories.hashingSource(source, messageDigest);
    }

    @NotNull
    public static final HashingSource hmacSource(@NotNull Source source, @NotNull Mac mac) {
        return OkioFactories.hmacSource(source, mac);
    }

    public static final boolean isAndroidGetsocknameError(@NotNull AssertionError assertionError) {
        return OkioFactories.isAndroidGetsocknameError(assertionError);
    }

    /**
     * Forwards fileSystem and path to OkioPaths.openZip; any IOException raised there propagates
     * to the caller.
     */
    @NotNull
    public static final okio.FileSystem openZip(@NotNull okio.FileSystem fileSystem, @NotNull okio.Path path) throws IOException {
        return OkioPaths.openZip(fileSystem, path);
    }

    @JvmOverloads
    @NotNull
    public static final Sink appendingSink(@NotNull File file) throws FileNotFoundException {
        return OkioFactories.appendingSink(file);
    }

    /**
     * append is passed through as given; sink$default below takes the same File and flag plus a
     * mask and marker.
     */
    @JvmOverloads
    @NotNull
    public static final Sink sink(@NotNull File file, boolean append) throws FileNotFoundException {
        return OkioFactories.sink(file, append);
    }

    @NotNull
    public static final Sink sink(@NotNull OutputStream outputStream) {
        return OkioFactories.sink(outputStream);
    }

    @NotNull
    public static final Sink sink(@NotNull Socket socket) throws IOException {
        return OkioFactories.sink(socket);
    }

    /**
     * openOptionArr may be empty; the varargs array is forwarded as a single array argument.
     */
    @NotNull
    public static final Sink sink(@NotNull Path path, @NotNull OpenOption... openOptionArr) throws IOException {
        return OkioFactories.sink(path, openOptionArr);
    }

    // Variant taking a bit mask of the defaulted parameters
    public static Sink sink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        // mask and marker are forwarded untouched, so how they select defaults is decided entirely
        // by OkioFactories.
        return OkioFactories.sink$default(file, append, mask, marker);
    }

    @NotNull
    public static final Source source(@NotNull File file) throws FileNotFoundException {
        return OkioFactories.source(file);
    }

    @NotNull
    public static final Source source(@NotNull InputStream inputStream) {
        return OkioFactories.source(inputStream);
    }

    @NotNull
    public static final Source source(@NotNull Socket socket) throws IOException {
        return OkioFactories.source(socket);
    }

    @NotNull
    public static final Source source(@NotNull Path path, @NotNull OpenOption... openOptionArr) throws IOException {
        return OkioFactories.source(path, openOptionArr);
    }

    /**
     * Generic over any Closeable T and result R; returns whatever BufferedFactories.use yields for
     * the closeable and function1.
     */
    public static final <T extends Closeable, R> R use(T closeable, @NotNull Function1<? super T, ? extends R> function1) {
        return BufferedFactories.use(closeable, function1);
    }
}
