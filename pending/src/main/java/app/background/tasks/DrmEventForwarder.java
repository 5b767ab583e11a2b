package app.background.tasks;

import android.media.MediaDrm;
import android.os.Handler;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.f_2;
import com.google.android.exoplayer2.drm.g;

/**
 * Forwards {@link MediaDrm} events to the session manager's handler.
 */
public final class DrmEventForwarder implements MediaDrm.OnEventListener {

    public final g manager;
    public final f_2.b_2 listener;

    public DrmEventForwarder(g manager, DefaultDrmSessionManager.a_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onEvent(
            MediaDrm md,
            byte[] sessionId,
            int event,
            int extra,
            byte[] data) {
        // getClass() serves as a null check and throws NullPointerException if manager is null.
        manager.getClass();
        // The cast holds because the constructor only accepts DefaultDrmSessionManager.a_2.
        Handler handler = ((DefaultDrmSessionManager.a_2) listener).this$0.y;
        handler.getClass();
        // The event code becomes the message's what and sessionId its obj. extra and data are not
        // forwarded.
        handler.obtainMessage(event, sessionId).sendToTarget();
    }
}
