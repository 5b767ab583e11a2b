package app.listeners

import android.app.Activity
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.privacy.PrivacyManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

/**
 * The policy link of the storage permission screen, as PolicyClickableSpan is for the TR screen:
 * linkType 0 opens the terms of use, any other value the privacy policy.
 */
class PolicyLinkSpan(val activity: Activity, val linkType: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // Opening a page marks it as viewed; without cached privacy info the URL is empty.
        val url = if (linkType == 0) {
            PrivacyManager.cacheInfo?.let {
                it.termsOfUse()
                it.getTermsPolicy()
            } ?: ""
        } else {
            PrivacyManager.cacheInfo?.let {
                it.privacyPolicy()
                it.getPrivacyPolicy()
            } ?: ""
        }
        intent.putExtra("URL", url)
        activity.startActivity(intent)
    }
}
