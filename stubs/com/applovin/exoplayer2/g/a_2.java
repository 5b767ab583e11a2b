// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.g;

import java.util.Collections;
import java.util.List;

/** Timed metadata entries. */
public final class a_2 {
    public final List<Object> entries;

    public a_2(List<Object> entries) {
        this.entries = Collections.unmodifiableList(entries);
    }
}
