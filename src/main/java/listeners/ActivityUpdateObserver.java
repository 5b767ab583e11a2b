/*
 * Bridges a java.util.Observable to a Kotlin callback: each update wraps the notified argument and
 * the listener in a TaskRunnable and posts it through the activity's runOnUiThread, so the
 * listener runs on the UI thread whichever thread calls notifyObservers.
 */
package listeners;

import android.app.Activity;

import app.dispatch.TaskRunnable;
import app.ui5.BaseActivity;

import java.util.Observable;
import java.util.Observer;

public final class ActivityUpdateObserver implements Observer {
    public final BaseActivity activity;
    public final kotlin.jvm.functions.Function1 updateListener;

    public ActivityUpdateObserver(BaseActivity activity, kotlin.jvm.functions.Function1 updateListener) {
        this.activity = activity;
        this.updateListener = updateListener;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        Activity activity = this.activity;
        // The null checks fail only if the constructor received null, since both fields are final.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        kotlin.jvm.functions.Function1 updateListener = this.updateListener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateListener, "$updateListener");
        activity.runOnUiThread(new TaskRunnable(7, obj, updateListener));
    }
}
