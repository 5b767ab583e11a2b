// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.h;

import android.net.Uri;

/** What a load was for. */
public final class j_2 {
    public final Uri uri;

    public j_2(Uri uri) {
        this.uri = uri;
    }
}
