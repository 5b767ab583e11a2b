package listeners;

import android.app.Activity;

import app.dispatch.TaskRunnable;
import app.ui5.BaseActivity;

import java.util.Observable;
import java.util.Observer;

public final class ActivityUpdateObserver implements Observer {
    public final BaseActivity activity;
    public final sn.l_2 updateListener;

    public ActivityUpdateObserver(BaseActivity activity, sn.l_2 updateListener) {
        this.activity = activity;
        this.updateListener = updateListener;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        Activity activity = this.activity;
        tn.l_2.f(activity, "$activity");
        sn.l_2 updateListener = this.updateListener;
        tn.l_2.f(updateListener, "$updateListener");
        // Observable notifies on the notifying thread, so the value and listener are posted to the
        // UI thread before use.
        activity.runOnUiThread(new TaskRunnable(7, obj, updateListener));
    }
}
