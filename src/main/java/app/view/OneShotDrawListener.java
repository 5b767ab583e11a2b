/*
 * Runs a callback once, at the front of the main queue, after the held view first draws.
 * Unregistering is delegated to DrawListenerRemover on the next global layout.
 */
package app.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import app.background.tasks.SwitchTaskRunnable;

import java.util.concurrent.atomic.AtomicReference;

// On the view's first draw, posts a callback once at the front of the main queue.
public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {

    public final AtomicReference<View> viewRef;

    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable callback;

    public OneShotDrawListener(View view, SwitchTaskRunnable callback) {
        AtomicReference<View> viewRef = new AtomicReference<>(view);
        this.viewRef = viewRef;
        this.callback = callback;
    }

    @Override
    public final void onDraw() {
        AtomicReference<View> viewRef = this.viewRef;
        // Clearing the reference makes later draws return early until the listener is actually
        // removed.
        View andSet = viewRef.getAndSet(null);
        if (andSet == null) return;
        
        View view = andSet;
        // Removal is deferred to the next global layout rather than done inside onDraw.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerRemover(this, view));
        handler.postAtFrontOfQueue(callback);
    }
}
