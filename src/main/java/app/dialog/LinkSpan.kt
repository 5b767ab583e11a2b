/*
 * Opens WebViewActivity from the PrivacyPolicyDialog's activity when clicked, passing the URL as
 * the "URL" extra. linkType 0 selects the terms of use, and any other value selects the privacy
 * policy.
 */
package app.dialog

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.privacy.PrivacyManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class LinkSpan(
    private val host: PrivacyPolicyDialog,
    private val linkType: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        host.activity.apply {
            val intent = Intent(this, WebViewActivity::class.java)
            var url = ""
            // When PrivacyManager.cacheInfo is null, url stays empty and the activity is still
            // started.
            if (linkType == 0) {
                PrivacyManager.cacheInfo?.apply {
                    termsOfUse()
                    url = termsOfUseUrl()
                }
            } else {
                PrivacyManager.cacheInfo?.apply {
                    privacyPolicy()
                    url = privacyPolicyUrl()
                }
            }
            intent.putExtra("URL", url)
            startActivity(intent)
        }
    }
}
