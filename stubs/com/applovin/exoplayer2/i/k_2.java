// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.i;

import com.applovin.exoplayer2.c.i_2;

/** An output buffer holding subtitle cues. */
public class k_2 extends i_2 {
}
