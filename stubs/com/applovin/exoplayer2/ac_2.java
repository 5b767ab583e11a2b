// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2;

/** Metadata of a media item. */
public final class ac_2 {
    public final CharSequence title;

    public ac_2(CharSequence title) {
        this.title = title;
    }
}
