package app.io;

public final class StringConcat {

    public static String concat(String prefix, okio.e_2 value) {
        // A null value becomes "null", but a null prefix throws NullPointerException.
        return prefix.concat(String.valueOf(value));
    }
}
