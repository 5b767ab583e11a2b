// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.c;

/** Counts of decoder work. */
public final class e_2 {
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
