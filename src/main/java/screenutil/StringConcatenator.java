/*
 * Joins three strings into a new StringBuilder that callers can keep extending.
 */
package screenutil;

public final class StringConcatenator {
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
