/*
 * Function1 that runs the wrapped action on its argument, discards the action's result and returns
 * the argument itself.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;

public final class PeekAction implements Function1 {
    public final Function1 action;

    public PeekAction(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object p0) {
        this.action.invoke(p0);
        return p0;
    }
}
