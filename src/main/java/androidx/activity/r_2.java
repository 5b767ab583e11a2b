package androidx.activity;

/**
 * R8 string-building outlines of the app's code.
 */
public final class r_2 {

    private r_2() {
    }

    /** text followed by the number, e.g. ("csd-", 0) gives "csd-0". */
    public static String b(String text, int number) {
        return text + number;
    }

    /** The four parts joined in order. */
    public static String d(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** Appends the flag and the closing character to the builder and returns its text. */
    public static String f(StringBuilder builder, boolean flag, char end) {
        builder.append(flag);
        builder.append(end);
        return builder.toString();
    }
}
