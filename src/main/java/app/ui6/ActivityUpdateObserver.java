/*
 * Bridges java.util.Observable notifications to a post gallery detail screen. update may be called
 * on any thread. It wraps the notification argument and the activity in an ActionRunnable of kind
 * 9 and hands it to runOnUiThread.
 */
package app.ui6;

import android.app.Activity;

import app.concurrent.ActionRunnable;

import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;

import java.util.Observable;
import java.util.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityUpdateObserver implements Observer {
    public final PostGalleryDetailActivity activity;

    public ActivityUpdateObserver(PostGalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object arg) {
        int state = PostGalleryDetailActivity.DEFAULT_STATE;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // runOnUiThread runs the action at once if already on the UI thread and queues it
        // otherwise. The Observable itself is dropped; only arg reaches the runnable.
        activity.runOnUiThread(new ActionRunnable(9, arg, activity));
    }
}
