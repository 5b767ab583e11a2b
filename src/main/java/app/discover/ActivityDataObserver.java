/*
 * Reacts to each observed change by ignoring the new value and posting a runnable built from the
 * topics fragment onto the activity's UI thread.
 */
package app.discover;

import android.app.Activity;

import androidx.compose.ui.platform.IndexedRunnable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

public final class ActivityDataObserver implements Observer {
    public final FragmentActivity activity;
    public final TopicsFragment controller;

    public ActivityDataObserver(FragmentActivity activity, TopicsFragment topicsFragment) {
        this.activity = activity;
        this.controller = topicsFragment;
    }

    @Override
    public final void onChanged(Object content) {
        Activity activity = this.activity;
        TopicsFragment controller = this.controller;
        // The changed value is dropped here; only the fragment reaches the runnable, which runs on
        // the main thread.
        activity.runOnUiThread(new IndexedRunnable(controller, 9));
    }
}
