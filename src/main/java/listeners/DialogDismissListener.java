/*
 * Removes each dismissed dialog from the owning PersonalActivity's dialogs collection, so that
 * collection stops holding it.
 */
package listeners;

import android.content.DialogInterface;

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;

import kotlin.jvm.internal.TypeIntrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final PersonalActivity activity;

    public DialogDismissListener(PersonalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        PersonalActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Removing a dialog that is not in the collection changes nothing, and only one occurrence
        // is removed.
        TypeIntrinsics.asMutableCollection(activity.dialogs).remove(dialog);
    }
}
