/*
 * Base class with a single int-taking constructor and no state.
 */
package app.args;

public class ArgsBase {
    public ArgsBase(int i) {
    }
}
