// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    private FunctionUtils() {
    }

    /** The identity function's body: the value comes back unchanged. */
    public static Object b(Object value) {
        return value;
    }
}
