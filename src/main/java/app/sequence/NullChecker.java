/*
 * Function1 returning Boolean true exactly when its argument is null; the int constructor ignores
 * its argument.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

public final class NullChecker implements Function1 {

    public NullChecker() {
    }

    @Override
    public final Object invoke(Object p0) {
        return p0 == null;
    }

    public NullChecker(int i) {
    }
}
