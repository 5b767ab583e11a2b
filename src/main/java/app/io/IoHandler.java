package app.io;

import android.os.Handler;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;

/**
 * A handler on its own background thread, for I/O work off the main thread. The current callback
 * is held weakly, so a handler kept in a pool does not keep an old callback alive.
 */
public final class IoHandler extends Handler {
    public WeakReference<Object> callbackRef = new WeakReference<>(null);
    public final Thread thread;

    /** The thread must already be started, so its looper exists. */
    public IoHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;
    }
}
