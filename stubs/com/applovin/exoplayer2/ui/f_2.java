// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.ui;

/** A player UI component with a deferred step that runs from a posted task. */
public abstract class f_2 {
    public abstract void b();
}
