package app.util3;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog.ExitDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Dismiss listener shared by several dialogs; kind picks the branch and the cast of target. 1 is
 * the exit dialog, which reports that it was closed.
 */
public final class ExitDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public ExitDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 1: {
                ExitDialog dialog = (ExitDialog) this.target;
                Context context = dialog.getContext();
                FirebaseAnalytics.getInstance(context).logEvent("exit_dialog_dismiss", null);
                return;
            }
            default:
                return;
        }
    }
}
