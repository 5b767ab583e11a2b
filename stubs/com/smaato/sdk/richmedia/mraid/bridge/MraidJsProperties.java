// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.richmedia.mraid.exception.MraidException;

public final class MraidJsProperties {
    public static void c(MraidException exception, ErrorListener listener) {
        listener.onError(exception);
    }
}
