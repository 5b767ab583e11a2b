// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

/** The cues decoder: keeps released output buffers for reuse. */
public class d_2 {
    public final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    public void a(k_2 buffer) {
        synchronized (availableOutputBuffers) {
            availableOutputBuffers.add(buffer);
        }
    }
}
