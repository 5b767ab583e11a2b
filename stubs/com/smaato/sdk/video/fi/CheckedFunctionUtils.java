// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    /** Runs first, then second on its result. */
    @SuppressWarnings("unchecked")
    public static Object b(CheckedFunction first, CheckedFunction second, Object input) {
        return second.apply(first.apply(input));
    }
}
