package androidx.core.app;

import android.os.LocaleList;

import java.util.Locale;

/**
 * R8 outline of the app's API 24 LocaleList call.
 */
public final class n0_2 {

    private n0_2() {
    }

    /** The first locale of the list, or null when it is empty. */
    public static Locale b(LocaleList list) {
        return list.get(0);
    }
}
