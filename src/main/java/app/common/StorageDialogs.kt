/*
 * Builds a cancelable ConfirmDialog with the storage_not_enough text, cancel and ok labels, and a
 * DialogActionListener as its ok action.
 */
package app.common

import android.app.Activity
import app.dialog.ConfirmDialog
import app.download3.DialogActionListener
import selnevia.instagram.video.downloader.photo.ig.R

object StorageDialogs {
    @JvmField
    var storageDialogCount = 0

    @JvmStatic
    fun createStorageDialog(context: Activity): ConfirmDialog {
        val noText = context.getString(R.string.cancel)
        val yesText = context.getString(R.string.confirm)
        val tips = context.getString(R.string.storage_not_enough)
        val listener = DialogActionListener(1)
        val confirmDialog = ConfirmDialog(
            context, tips, noText, context.getText(R.string.ok)
        )
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        // No cancel action is set, so only the ok listener is attached.
        confirmDialog.cancelListener = null;
        confirmDialog.okListener = listener;

        val timeFormat = SpUtils.DATE_FORMAT
        // The flag is written when the dialog is built, not when shown, so a dialog that is built
        // but never shown still sets it.
        SpUtils.putBoolean2(context, "is_storage_show", true)
        return confirmDialog
    }
}
