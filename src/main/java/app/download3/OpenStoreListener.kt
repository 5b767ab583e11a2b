package app.download3

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import app.common.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * OK on the "download this link with our other app" dialog: the app is opened when installed,
 * otherwise its store page (url). The click is logged with the package name.
 */
class OpenStoreListener(
    private val context: Context,
    private val packageName: String,
    private val url: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val bundle = Bundle()
        bundle.putString("package", packageName)
        FirebaseAnalytics.getInstance(context).logEvent("other_link_dialog_ok", bundle)
        if (AppUtils.isAppInstalled(context, packageName)) {
            AppUtils.launchApp(context, packageName)
        } else {
            AppUtils.openStoreLink(context, url)
        }
    }
}
