// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.util;

import android.net.UrlQuerySanitizer;

public final class TextUtils {
    private TextUtils() {
    }

    /** Maps a query pair to its parameter name. */
    public static String b(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair.mParameter;
    }
}
