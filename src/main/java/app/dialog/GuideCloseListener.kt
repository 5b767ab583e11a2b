package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Close icon of the download guide: the tap is logged and the dialog closes without downloading.
 */
class GuideCloseListener(private val context: Context, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseAnalytics.getInstance(context).logEvent("download_guide_dialog_close", null)
        dialog.dismiss()
    }
}
