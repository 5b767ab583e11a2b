// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;

import java.util.HashSet;
import java.util.Set;

public final class VastEventTracker {
    public final Set<Tracking> fired = new HashSet<>();

    /** True for a tracking event not fired yet. */
    public static boolean c(VastEventTracker tracker, Tracking tracking) {
        return !tracker.fired.contains(tracking);
    }
}
