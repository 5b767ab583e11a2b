package listeners;

import android.content.DialogInterface;

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;

import tn.c0_2;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final PersonalActivity activity;

    public DialogDismissListener(PersonalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        PersonalActivity activity = this.activity;
        tn.l_2.f(activity, "this$0");
        c0_2.a(activity.dialogs).remove(dialog);
    }
}
