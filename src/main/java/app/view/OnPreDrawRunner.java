/*
 * Fires once, on the first pre-draw of the held view. It unregisters itself and queues two
 * runnables on the main looper.
 */
package app.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.g1_2;

import java.util.concurrent.atomic.AtomicReference;

/*
 On the view's first pre-draw, posts one action and another at the front of the main queue.
*/
public final class OnPreDrawRunner implements ViewTreeObserver.OnPreDrawListener {

    public final AtomicReference<View> viewRef;

    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable action;
    public final Runnable frontAction;

    public OnPreDrawRunner(View view, androidx.activity.h_2 action, g1_2 frontAction) {
        AtomicReference<View> viewRef = new AtomicReference<>(view);
        this.viewRef = viewRef;
        this.action = action;
        this.frontAction = frontAction;
    }

    @Override
    public final boolean onPreDraw() {
        // getAndSet(null) lets only the first call proceed, even if pre-draw fires again before
        // removal takes effect.
        View andSet = this.viewRef.getAndSet(null);
        if (andSet == null) {
            return true;
        }
        andSet.getViewTreeObserver().removeOnPreDrawListener(this);
        this.handler.post(action);
        // Because it is posted at the front, frontAction runs before action and before any
        // already-queued messages. Returning true lets the frame draw.
        this.handler.postAtFrontOfQueue(frontAction);
        return true;
    }
}
