/*
 * Bridges java.util.Observable updates to a PersonalFeedFragment: each update is posted to the
 * activity's UI thread as a UiTaskRunnable carrying code 8, the payload and the fragment.
 */
package app.ui3;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Observable;
import java.util.Observer;

import uitask.UiTaskRunnable;

public final class FragmentUpdateObserver implements Observer {
    public final PersonalFeedFragment owner;

    public FragmentUpdateObserver(PersonalFeedFragment personalFeedFragment) {
        this.owner = personalFeedFragment;
    }

    @Override
    public final void update(Observable observable, final Object obj) {
        Fragment fragment = this.owner;
        Activity activity = fragment.getActivity();
        // Hands the update over to the fragment on the UI thread.
        if (activity != null) {
            activity.runOnUiThread(new UiTaskRunnable(8, obj, fragment));
        }
    }
}
