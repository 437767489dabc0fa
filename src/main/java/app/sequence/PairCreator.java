/*
 * Function2 that puts its two arguments, unchanged and in order, into a new PairValue on each
 * call.
 */
package app.sequence;

import app.types.PairValue;

import kotlin.jvm.functions.Function2;

public final class PairCreator implements Function2 {

    public PairCreator() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return new PairValue<Object, Object>(p0, p1);
    }

    public PairCreator(int i) {
    }
}
