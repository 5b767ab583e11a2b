/*
 * Bridges java.util.Observable notifications to the download list fragment by posting a
 * SwitchRunnable, carrying the notified object and the fragment, onto the host activity's UI
 * thread.
 */
package app.download4;

import android.app.Activity;

import androidx.appcompat.app.SwitchRunnable;
import androidx.fragment.app.Fragment;

import java.util.Observable;
import java.util.Observer;

public final class FragmentRefreshObserver implements Observer {
    public final DownloadListFragment owner;

    public FragmentRefreshObserver(DownloadListFragment this_run) {
        this.owner = this_run;
    }

    @Override
    public final void update(Observable ob, final Object obj) {
        Fragment owner = this.owner;
        Activity activity = owner.getActivity();
        // getActivity is null while the fragment is detached, so notifications arriving then are
        // dropped.
        if (activity != null) {
            activity.runOnUiThread(new SwitchRunnable(5, obj, owner));
        }
    }
}
