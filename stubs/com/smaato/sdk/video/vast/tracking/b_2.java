// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;

import java.util.HashSet;
import java.util.Set;

/** The tracking events already fired for one ad. */
public final class b_2 {
    public final Set<Tracking> b = new HashSet<>();
}
