/*
 * Runs one of two dispatch jobs, fixed by which constructor was used. Mode 0 reports a DRM session
 * acquisition to one listener. Mode 1 delivers an event to every unreleased holder in a listener
 * set, tagging each holder with an optional flag first.
 */
package app.background.tasks;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import id.ListenerRegistry;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DrmDispatchRunnable implements Runnable {
    public final int taskType;
    public final Object arg1, arg2;
    /**
     * In mode 0, count is the third argument to the three-argument onDrmSessionAcquired; in mode
     * 1, it is a flag value, where -1 means none.
     */
    public final int count;

    public DrmDispatchRunnable(DrmSessionEventListener.EventDispatcher arg1, DrmSessionEventListener arg2, int count) {
        this.taskType = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.count = count;
    }

    public DrmDispatchRunnable(CopyOnWriteArraySet arg1, int count, ListenerRegistry.Event arg2) {
        this.taskType = 1;
        this.arg1 = arg1;
        this.count = count;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object arg1 = this.arg1;
        int count = this.count;
        Object arg2 = this.arg2;
        switch (taskType) {
            case 0:
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) arg1;
                DrmSessionEventListener analyticsListener = (DrmSessionEventListener) arg2;
                int drmSessionState = eventDispatcher.windowIndex;
                // The two-argument callback is called before the three-argument one, and this order is kept.
                analyticsListener.onDrmSessionAcquired(drmSessionState, eventDispatcher.mediaPeriodId);
                analyticsListener.onDrmSessionAcquired(drmSessionState, eventDispatcher.mediaPeriodId, count);
                break;
            default:
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) arg1;
                ListenerRegistry.Event callback = (ListenerRegistry.Event) arg2;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during callbacks do not change this pass.
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ListenerRegistry.ListenerHolder handlerAndListener =
                            (ListenerRegistry.ListenerHolder) it.next();
                    // Released holders are skipped entirely, getting neither a flag nor the
                    // callback.
                    if (!handlerAndListener.released) {

                        // With count 5, the holder's flags gains 5; with -1, nothing is added, but
                        // flagsPending is still set before the listener is invoked.
                        if (count != -1) {
                            handlerAndListener.flags.add(count);
                        }
                        handlerAndListener.flagsPending = true;
                        callback.invoke(handlerAndListener.listener);
                    }
                }
                break;
        }
    }
}
