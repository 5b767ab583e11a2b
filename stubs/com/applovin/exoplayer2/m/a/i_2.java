// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.m.a;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** The spherical video view: its surface is released when the view goes away. */
public class i_2 {
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public static void a(i_2 view) {
        if (view.surface != null) {
            view.surface.release();
            view.surface = null;
        }
        if (view.surfaceTexture != null) {
            view.surfaceTexture.release();
            view.surfaceTexture = null;
        }
    }
}
