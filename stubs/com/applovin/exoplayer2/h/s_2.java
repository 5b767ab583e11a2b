// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.h;

/** Pulls samples out of a progressive stream with one of its extractors. */
public interface s_2 {
    /** Makes a ProgressiveMediaExtractor. */
    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
