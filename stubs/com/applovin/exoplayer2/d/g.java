// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.d;

/** Listener for DRM session events. */
public interface g {
    default void onDrmKeysLoaded(int windowIndex) {
    }

    /** Delivers events for one window. */
    final class a_2 {
        public final int windowIndex;

        public a_2(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        public static void e(a_2 dispatcher, g listener) {
            listener.onDrmKeysLoaded(dispatcher.windowIndex);
        }
    }
}
