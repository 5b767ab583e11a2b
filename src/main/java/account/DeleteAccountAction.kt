/*
 * Runs as a no-argument function when a row's delete action fires. It logs the delete click to
 * Firebase Analytics and AppLogger, then builds a cancelable ConfirmDialog for the account. The
 * cancel button goes to DialogClickListener(adapter, 1) and the confirm button goes to
 * AccountDeleteClickListener with this account. The dialog is handed to s_2.T and stored on the
 * adapter.
 */
package account

import androidx.activity.k_2
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.account2.UserAccount
import app.dialog.ConfirmDialog
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger
import ui.dialog.DialogClickListener

class DeleteAccountAction(val adapter: AccountAdapter, val account: UserAccount):() -> Unit{

    override fun invoke() {
        adapter.context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("account_click_delete", null)
            k_2.k("account_click_delete", null, AppLogger)
        }

        val title = adapter.context.getString(R.string.delete_account_title)

        val canceledOnTouchOutside = true
        val cancelable = true
        val cancelText =
            adapter.context.getString(R.string.cancel)
        val confirmText = adapter.context.getString(R.string.confirm)
        val cancelListener = DialogClickListener(adapter, 1)
        val deleteListener = AccountDeleteClickListener(adapter, account)

        // Button labels are read with getText, so any styling in the string resources is kept.
        val dialog = ConfirmDialog(
            adapter.context,
            title,
            adapter.context.getText(R.string.cancel),
            adapter.context.getText(R.string.confirm)
        ).apply {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            this.cancelListener = cancelListener
            this.okListener = deleteListener
        }

        s_2.T(dialog)

        // The dialog is stored so the adapter holds the latest confirmation; any earlier one is
        // dropped from this field.
        adapter.deleteDialog = dialog
    }

}
