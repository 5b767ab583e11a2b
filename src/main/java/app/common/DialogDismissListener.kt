package app.common

import android.content.DialogInterface
import com.google.android.play.core.appupdate.s_2
import logging.AppLogger

/**
 * Frees the key of a closed dialog and shows the next held-back dialog: the first listed key that
 * still holds one, else any unlisted one. A dialog that was replaced does not free the key of its
 * replacement.
 */
class DialogDismissListener(private val manager: DialogManager, private val key: String?) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        AppLogger.debug(DialogManager.ShowDismissListenerLog(key))
        if (manager.dialogs[key] === dialog) {
            manager.dialogs.remove(key)
        }
        if (manager.isSuppressed) return
        for (listedKey in manager.keys) {
            val next = manager.dialogs[listedKey] ?: continue
            if (!next.isShowing) {
                s_2.T(next)
            }
            return
        }
        manager.dialogs.values.firstOrNull { !it.isShowing }?.let { s_2.T(it) }
    }
}
