// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** Playback speed and pitch. */
public final class aj_2 implements g_2 {
    public final float speed;
    public final float pitch;

    public aj_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    public static aj_2 c(Bundle bundle) {
        return new aj_2(bundle.getFloat(Integer.toString(0, 36), 1f), bundle.getFloat(Integer.toString(1, 36), 1f));
    }
}
