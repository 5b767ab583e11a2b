// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.openmeasurement;

import android.content.Context;

public final class OMViewabilityPlugin implements ViewabilityPlugin {
    /** Activation of the Open Measurement SDK; there is none here, so nothing is activated. */
    public static void c(Context context) {
    }
}
