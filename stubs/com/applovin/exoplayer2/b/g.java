// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.b;

/** Listener for audio renderer events. */
public interface g {
    default void onAudioSinkError(Exception error) {
    }

    /** Delivers events to one listener. */
    final class a_2 {
        public final g listener;

        public a_2(g listener) {
            this.listener = listener;
        }

        public static void d(a_2 dispatcher, Exception error) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
