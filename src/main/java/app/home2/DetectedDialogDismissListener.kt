package app.home2

import android.content.DialogInterface

/**
 * Drops the fragment's reference to the link-detected dialog once it is dismissed, so a later
 * parse does not dismiss it again.
 */
class DetectedDialogDismissListener(private val fragment: InsFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (fragment.detectedDialog === dialog) {
            fragment.detectedDialog = null
        }
    }
}
