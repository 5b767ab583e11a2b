/*
 * When the attached dialog is dismissed, opens the topic dialog on the owning InsFragment, so the
 * two dialogs appear one after the other rather than at the same time.
 */
package app.home2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final InsFragment owner;

    public DialogDismissListener(InsFragment insFragment) {
        this.owner = insFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = InsFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.showTopicDialog();
    }
}
