/*
 * Empty base class; its constructor ignores the int argument.
 */
package app.sequence;

public class IterableUtilsBase {
    public IterableUtilsBase(int i) {
    }
}
