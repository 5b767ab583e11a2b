// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.openmeasurement;

import android.view.View;

public final class OMImageViewabilityTracker implements ViewabilityTracker {
    @Override
    public void registerAdView(View view) {
    }

    /** Starts tracking the image view; without an Open Measurement session there is nothing to start. */
    public static void a(View view) {
    }
}
