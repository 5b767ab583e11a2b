// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

/** Listener for video renderer events. */
public interface n_2 {
    default void onVideoDisabled(e_2 decoderCounters) {
    }

    /** Delivers events to one listener. */
    final class a_2 {
        public final n_2 listener;

        public a_2(n_2 listener) {
            this.listener = listener;
        }

        public static void e(a_2 dispatcher, e_2 decoderCounters) {
            dispatcher.listener.onVideoDisabled(decoderCounters);
        }
    }
}
