// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class VideoAdViewFactory {
    public interface VideoPlayerListener {
        void onVideoPlayerCreated(VastScenario scenario, VastVideoPlayer player);

        void onVideoPlayerError(VastScenario scenario, Exception error);
    }

    /** Passes the created player, or the error, to the listener. */
    public static void a(VideoAdViewFactory factory, VideoPlayerListener listener, VastScenario scenario, Either result) {
        if (result.left() != null) {
            listener.onVideoPlayerCreated(scenario, (VastVideoPlayer) result.left());
        } else {
            listener.onVideoPlayerError(scenario, (Exception) result.right());
        }
    }
}
