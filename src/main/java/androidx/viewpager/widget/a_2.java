package androidx.viewpager.widget;

/**
 * R8 string-join outline of the app's code.
 */
public final class a_2 {

    private a_2() {
    }

    /** The three parts joined in order. */
    public static String h(String a, String b, String c) {
        return a + b + c;
    }
}
