/*
 * Keeps at most one CustomDialog per key and uses the order of keys as priority when deciding
 * whether a new dialog goes to s_2.T right away. showDialog dismisses any dialog already under the
 * same key before replacing it. It then attaches a DialogDismissListener built from this manager
 * and the key.
 */
package app.common

import logging.AppLogger
import app.util3.CustomDialog
import com.google.android.play.core.appupdate.s_2

class DialogManager(keyList: ArrayList<String>) {
    @JvmField val keys: List<String> = keyList
    @JvmField val dialogs: HashMap<String?, CustomDialog> = HashMap()
    /**
     * When true, showDialog neither stores nor passes on the dialog.
     */
    @JvmField var isSuppressed = false

    fun showDialog(key: String?, dialog: CustomDialog?) {
        AppLogger.debug(ShowDialogLog(key))
        if (!isSuppressed && dialog != null) {
            val dialogs = dialogs
            val oldDialog = dialogs[key]
            oldDialog?.dismiss()
            dialogs[key] = dialog
            // The dialog is shown at once only if no key listed before it still holds a dialog.
            var hasEarlierDialog = false
            // For keys [a, b, c], showing c while only a holds a dialog stops at a, and c is held
            // back. A key absent from keys is checked against every listed key.
            for (otherKey in keys) {
                if (otherKey != key) {
                    hasEarlierDialog = dialogs[otherKey] != null
                }
                if (hasEarlierDialog || otherKey == key) {
                    break
                }
            }
            if (!hasEarlierDialog) {
                s_2.T(dialog)
            }
            val dismissListener = DialogDismissListener(this, key)
            dialog.dismissListeners.add(dismissListener)
        }
    }

    class ShowDialogLog(val key: String?) : Function0<String> {
        override fun invoke(): String = "showDialog: key: $key"
    }

    class ShowDismissListenerLog(val key: String?) : Function0<String> {
        override fun invoke(): String = "showDialog: addOnDismissListener key: $key"
    }
}
