// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.openmeasurement;

import android.view.View;

public interface ViewabilityTracker {
    void registerAdView(View view);
}
