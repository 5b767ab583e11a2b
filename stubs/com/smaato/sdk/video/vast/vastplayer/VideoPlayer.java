// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer;

public interface VideoPlayer {
    interface OnVolumeChangeListener {
        void onVolumeChanged(float volume);
    }

    long getDuration();

    float getCurrentVolume();
}
