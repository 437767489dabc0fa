/*
 * Function1 returning its argument unchanged, null included; the int constructor ignores its
 * argument.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

public final class IdentityMapper implements Function1 {

    public IdentityMapper() {
    }

    @Override
    public final Object invoke(Object p0) {
        return p0;
    }

    public IdentityMapper(int i) {
    }
}
