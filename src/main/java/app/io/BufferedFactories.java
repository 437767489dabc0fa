/*
 * Java entry points to okio's buffer wrappers and its use helper, which runs the block and then
 * closes the given Closeable.
 */
package app.io;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public final class BufferedFactories {
    public static BufferedSink buffer(Sink sink) {
        return Okio.buffer(sink);
    }

    public static BufferedSource buffer(Source source) {
        return Okio.buffer(source);
    }

    public static <T extends Closeable, R> R use(T closeable, Function1<? super T, ? extends R> block) {
        return Okio.use(closeable, block);
    }
}
