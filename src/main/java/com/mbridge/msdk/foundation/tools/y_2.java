package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/**
 * The app's error-log shortcut that R8 merged into this package.
 */
public final class y_2 {

    private y_2() {
    }

    /** Writes the message to logcat at error level under the tag. */
    public static int d(String tag, String message) {
        return Log.e(tag, message);
    }
}
