package listeners;

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;

public final class PersonalStatusObserver implements androidx.lifecycle.w_2 {
    public final PersonalActivity activity;

    public PersonalStatusObserver(PersonalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void d(Object it) {
        ((Boolean) it).booleanValue();
        PersonalItemsBase pending = PersonalActivity.pendingLoadFactory;
        PersonalActivity activity = this.activity;
        tn.l_2.f(activity, "this$0");
        jj.c_2.a(new PersonalActivity.RefreshRemainAction(activity));
    }
}
