// Stand-in for the Vungle SDK (not served here): only what the app calls.
package com.vungle.warren;

import android.util.Log;

/** Listener for an ad's play events; no Vungle ad plays here, so events are only logged. */
public class c_2 {
    public void c(String event, String value, String placementId) {
        Log.d("Vungle", "event=" + event + ", value=" + value + ", placement=" + placementId);
    }
}
