package app.download3

import android.content.Context
import android.content.DialogInterface
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs that the "download this link with our other app" dialog was shown.
 */
class DialogShowListener(private val dialog: DialogInterface, private val context: Context) :
    DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface?) {
        FirebaseAnalytics.getInstance(context).logEvent("other_link_dialog_show", null)
    }
}
