// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.c;

/** A decoder's output buffer; its owner takes it back when released. */
public abstract class i_2 {
    /** Takes released output buffers back. */
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }

    public long timeUs;
}
