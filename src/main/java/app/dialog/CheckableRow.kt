package app.dialog

import android.content.DialogInterface

/**
 * Dismiss listener of DetectDialog: tells the dialog's listener that it was dismissed, however it
 * was closed.
 */
class CheckableRow(private val dialog: DetectDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        dialog.listener.dismiss()
    }
}
