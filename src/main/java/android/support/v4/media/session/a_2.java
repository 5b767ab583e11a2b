package android.support.v4.media.session;

/**
 * R8 string-building outline of the app's code.
 */
public final class a_2 {

    private a_2() {
    }

    /** Appends the number and then the text to the builder and returns its content. */
    public static String g(StringBuilder builder, long number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
}
