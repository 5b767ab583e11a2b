package androidx.datastore.preferences.protobuf;

/**
 * App statics that R8 merged into this package.
 */
public final class k1_2 {

    private k1_2() {
    }

    /**
     * Suffix of the translated string names, from the "translate_source" remote config value;
     * empty until the config arrives.
     */
    public static String d = "";

    /** The value rounded to the nearest int, halves rounding up (Math.round). */
    public static int g(float value) {
        return Math.round(value);
    }
}
