// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.h;

/** What kind of media a load carried. */
public final class m_2 {
    public final int dataType;

    public m_2(int dataType) {
        this.dataType = dataType;
    }
}
