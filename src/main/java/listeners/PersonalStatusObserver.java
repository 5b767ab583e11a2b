/*
 * LiveData observer on a Boolean that, on every change, asks PersonalActivity to refresh its
 * remain count on the UI thread.
 */
package listeners;

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;

public final class PersonalStatusObserver implements androidx.lifecycle.Observer {
    public final PersonalActivity activity;

    public PersonalStatusObserver(PersonalActivity activity) {
        this.activity = activity;
    }
    /**
     * The value is unboxed, so null throws, but it is otherwise ignored: true and false trigger
     * the same refresh.
     */
    @Override
    public final void onChanged(Object it) {
        ((Boolean) it).booleanValue();
        PersonalItemsBase pending = PersonalActivity.pendingLoadFactory;
        PersonalActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.runOnUiThread(activity::refreshRemainCount);
    }
}
