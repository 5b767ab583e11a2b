package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

// Removes a one-shot draw listener from the view's ViewTreeObserver on the next global layout.
public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {

    public final OneShotDrawListener listener;
    public final View view;

    public DrawListenerRemover(OneShotDrawListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    /**
     * Android does not allow removing a draw listener while onDraw is being dispatched, so the
     * removal waits until the next global layout.
     */
    @Override
    public final void onGlobalLayout() {
        OneShotDrawListener listener = this.listener;
        // Fails with NullPointerException if the listener is null.
        listener.getClass();

        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.removeOnDrawListener(listener);
    }
}
