// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2;

/** Something that can be saved to a Bundle and made again from it. */
public interface g_2 {
    /** Makes the object again from a Bundle. */
    interface a_2 {
        g_2 fromBundle_2(android.os.Bundle bundle);
    }
}
