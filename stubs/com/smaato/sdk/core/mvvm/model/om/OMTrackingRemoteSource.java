// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.mvvm.model.om;

import android.view.View;

import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;

public final class OMTrackingRemoteSource {
    public static void a(View view, ViewabilityTracker tracker) {
        tracker.registerAdView(view);
    }
}
