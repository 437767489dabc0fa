/*
 * Forwards every operation to okio's blackhole sink.
 */
package app.io;

import okio.ForwardingSink;
import okio.Okio;

/** Discards everything written to it. */
public final class BlackholeSink extends ForwardingSink {
    public BlackholeSink(int i) {
        super(Okio.blackhole());
    }
}
