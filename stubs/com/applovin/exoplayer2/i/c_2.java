// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

/** A subtitle decoder that reuses its output buffers. */
public class c_2 {
    public final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    public static void a(c_2 decoder, k_2 buffer) {
        synchronized (decoder.availableOutputBuffers) {
            decoder.availableOutputBuffers.add(buffer);
        }
    }
}
