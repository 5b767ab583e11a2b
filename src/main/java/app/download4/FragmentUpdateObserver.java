/*
 * Relays java.util.Observable notifications to the download list fragment as a TaskRunnable
 * holding the notified object, run on the host activity's UI thread.
 */
package app.download4;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.task.dispatch.TaskRunnable;

import java.util.Observable;
import java.util.Observer;

public final class FragmentUpdateObserver implements Observer {
    public final DownloadListFragment owner;

    public FragmentUpdateObserver(DownloadListFragment this_run) {
        this.owner = this_run;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        Fragment owner = this.owner;
        Activity activity = owner.getActivity();
        // Without an attached activity there is no UI thread to post to, so the update is
        // discarded.
        if (activity != null) {
            activity.runOnUiThread(new TaskRunnable(5, obj, owner));
        }
    }
}
