package app.background.tasks;

import android.media.MediaDrm;
import android.os.Handler;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

/**
 * Forwards {@link MediaDrm} events to the session manager's handler.
 */
public final class DrmEventForwarder implements MediaDrm.OnEventListener {

    public final FrameworkMediaDrm manager;
    public final ExoMediaDrm.OnEventListener listener;

    public DrmEventForwarder(FrameworkMediaDrm manager, ExoMediaDrm.OnEventListener listener) {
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
        // The session manager's listener posts the event to its own handler, with the event code as
        // the message's what and sessionId as its obj.
        listener.onEvent(manager, sessionId, event, extra, data);
    }
}
