package app.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

/**
 * Consumer of a video player's event listener; the kind picks the event it is told of.
 * 9: the ad reached a viewable impression.
 */
public final class EventListenerAction implements Consumer {
    public final int kind;

    public EventListenerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 9:
                ((VastVideoPlayer.EventListener) value).onAdImpressed();
                return;
            default:
                return;
        }
    }
}
