// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer;

/** Progress reporting of the video player. */
public final class b_2 {
    public interface a_2 {
        void f(long duration, float volume);
    }
}
