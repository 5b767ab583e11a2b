package androidx.fragment.app;

/**
 * R8 hash outline of the app's code.
 */
public final class e0_2 {

    private e0_2() {
    }

    /** (text.hashCode() + value) * factor. */
    public static int e(String text, int value, int factor) {
        return (text.hashCode() + value) * factor;
    }
}
