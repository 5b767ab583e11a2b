package app.viewmodel.settings

import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.widget.Toast
import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity
import logging.AppLogger
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * The log-out entry cleared the WebView's cookies: the removal is written to storage and the user
 * is told it is done, unless the screen has closed meanwhile.
 */
class CookieRemovalCallback(private val activity: PrivacyManageActivity) : ValueCallback<Boolean> {
    override fun onReceiveValue(removed: Boolean?) {
        CookieManager.getInstance().flush()
        AppLogger.d { "PrivacyManage:: logout: cookies removed: $removed" }
        if (!activity.isFinishing && !activity.isDestroyed) {
            Toast.makeText(activity, R.string.completed, Toast.LENGTH_SHORT).show()
        }
    }
}
