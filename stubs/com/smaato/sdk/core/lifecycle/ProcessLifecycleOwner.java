// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

public final class ProcessLifecycleOwner {
    /** Drops the pending pause/stop dispatch queued on the handler. */
    public static void b(ProcessLifecycleOwner owner, Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
