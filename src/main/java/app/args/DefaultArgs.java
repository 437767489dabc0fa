/*
 * Concrete ArgsBase that adds nothing, built through its int constructor with zero.
 */
package app.args;

public final class DefaultArgs extends ArgsBase {
    public DefaultArgs() {
        super(0);
    }
}
