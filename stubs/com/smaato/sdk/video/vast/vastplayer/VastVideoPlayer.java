// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer;

public final class VastVideoPlayer {
    public interface EventListener {
        void onClose();

        void onCompanionShown();

        void onAdImpressed();
    }
}
