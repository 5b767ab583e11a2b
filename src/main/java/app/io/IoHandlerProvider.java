/*
 * Lazily builds one IoHandler per provider. It reuses a handler polled from the pool queue when
 * one is there, and otherwise starts a new HandlerThread named ssdk_io_handler.
 */
package app.io;

import android.os.HandlerThread;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class IoHandlerProvider {
    /**
     * volatile so that the double-checked locking in getHandler publishes a fully built handler to
     * other threads.
     */
    public volatile IoHandler handler;
    public final AssetPackSupplier pool;

    public IoHandlerProvider() {
        AssetPackSupplier supplier = new AssetPackSupplier();
        // Nothing here adds to the queue, so for a new provider poll returns null and a new thread
        // is started.
        supplier.source = new LinkedBlockingQueue<>();
        this.pool = supplier;
    }

    public final IoHandler getHandler() {
        if (handler == null) {
            // Locks on the class, so handler creation is serialised across all providers, not just
            // this one.
            synchronized (IoHandlerProvider.class) {
                if (handler == null) {
                    IoHandler defaultInstance = (IoHandler) ((BlockingQueue) pool.source).poll();
                    if (defaultInstance != null) {
                        // A reused handler has its callback reference cleared and its thread
                        // renamed to match a newly started one.
                        defaultInstance.callbackRef = new WeakReference<>(null);
                        Thread thread = defaultInstance.thread;
                        if (thread != null) {
                            thread.setName("ssdk_io_handler");
                        }
                    } else {
                        HandlerThread thread = new HandlerThread("ssdk_io_handler");
                        thread.start();
                        defaultInstance = new IoHandler(thread);
                    }
                    handler = defaultInstance;
                }
            }
        }
        return handler;
    }
}
