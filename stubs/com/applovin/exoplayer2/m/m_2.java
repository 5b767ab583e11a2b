// Stand-in for AppLovin's repackaged ExoPlayer (the served applovin-sdk 13.1.0 has no com.applovin.exoplayer2): only what the app calls.
package com.applovin.exoplayer2.m;

import android.view.Display;

/** Times video frame release to the display's refresh rate. */
public class m_2 {
    public float displayRefreshRate;

    /** Watches the default display. */
    public static final class b_2 {
        /** Told when the default display changes. */
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }

    public static void a(m_2 helper, Display display) {
        helper.displayRefreshRate = display == null ? 0f : display.getRefreshRate();
    }
}
