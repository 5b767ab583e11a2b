package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Confirm tap on the download guide: the tap is logged, the dialog closes and the download goes
 * ahead through callback.
 */
class GuideConfirmListener(
    private val context: Context,
    private val dialog: Dialog,
    private val callback: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseAnalytics.getInstance(context).logEvent("download_guide_dialog_confirm", null)
        dialog.dismiss()
        callback()
    }
}
