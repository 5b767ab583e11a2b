// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;

public final class VastVideoPlayerCreator {
    /** Passes the created player on, or logs why none was created. */
    @SuppressWarnings("unchecked")
    public static void a(VastVideoPlayerCreator creator, Logger logger, NonNullConsumer callback, Either result) {
        if (result.right() != null) {
            logger.error(LogDomain.AD, "Failed to create a VastVideoPlayer: %s", result.right());
        }
        callback.accept(result);
    }
}
