// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.l;

/** Logging. */
public final class q_2 {
    private q_2() {
    }

    /** A warning. */
    public static void c(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
