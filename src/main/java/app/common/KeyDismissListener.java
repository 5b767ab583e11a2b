/*
 * Handles the dismissal of one keyed dialog owned by a DialogManager. It logs the dismissal, drops
 * that key's dialog from the manager's map and, unless the manager is suppressed, walks the
 * manager's key list to find the next key that still has a dialog, then passes that dialog to
 * s_2.T.
 */
package app.common;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Iterator;

import app.util3.CustomDialog;
import logging.AppLogger;

public final class KeyDismissListener implements DialogInterface.OnDismissListener {
    public final DialogManager owner;
    public final String key;

    public KeyDismissListener(DialogManager dialogManager, String str) {
        this.owner = dialogManager;
        this.key = str;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        final DialogManager dialogManager = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogManager, "this$0");
        final String str = this.key;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$key");
        AppLogger.logBus.post(new DialogManager.ShowDismissListenerLog(str));
        AppLogger.logBus.post(new HideDialogLog(str));
        final HashMap<String, CustomDialog> dialogs = dialogManager.dialogs;
        // The entry is removed before the search below, so the dialog just dismissed can never be
        // picked as the next one.
        dialogs.remove(str);
        // While suppressed, the entry is still removed but no waiting dialog is passed on.
        if (dialogManager.isSuppressed) {
            return;
        }
        // Find the first queued key that still has a dialog waiting.
        final Iterator it = dialogManager.keys.iterator();
        CustomDialog customDialog;
        // Keys with no map entry are skipped. For example, keys [a, b, c] with only c still mapped
        // yield c, and an exhausted iterator leaves customDialog null.
        do {
            if (!it.hasNext()) {
                customDialog = null;
                break;
            }
            customDialog = dialogs.get((String) it.next());
        }
        while (customDialog == null);
        // Nothing further happens when no queued key has a dialog left.
        if (customDialog != null) {
            com.google.android.play.core.appupdate.s_2.T(customDialog);
        }
    }
}
