/*
 * When the network-error dialog's action is taken, clicking tvFirst retries; dismissing the dialog
 * does nothing.
 */
package app.home2

import app.dialog.DetectDialog

class NetworkErrorDialogCallback(
    private val fragment: InsFragment
) : DetectDialog.Listener {
    override fun onAction() {
        fragment.binding.tvFirst.performClick()
    }

    override fun dismiss() {
    }
}
