package androidx.datastore.preferences.protobuf;

import java.util.List;

/**
 * R8 outlines of the app's code: string joins and a list read counted from the end.
 */
public final class e_2 {

    private e_2() {
    }

    /** The element n places from the end: n = 1 gives the last element. */
    public static Object f(List<?> list, int n) {
        return list.get(list.size() - n);
    }

    /** The two parts joined. */
    public static String i(String a, String b) {
        return a + b;
    }

    /** The three parts joined in order. */
    public static String j(String a, String b, String c) {
        return a + b + c;
    }
}
