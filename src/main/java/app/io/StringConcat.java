/*
 * Prepends a prefix to a Path's text; a null Path yields "null".
 */
package app.io;

public final class StringConcat {

    public static String concat(String prefix, okio.Path value) {
        return prefix.concat(String.valueOf(value));
    }
}
