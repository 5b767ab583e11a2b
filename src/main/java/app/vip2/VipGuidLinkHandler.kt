/*
 * Opens the terms or privacy policy page in the in-app web view activity, chosen by the link type
 * string it receives; any other string does nothing. The argument is cast to String, so a
 * non-String value throws.
 */
package app.vip2

import android.content.Intent
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import app.privacy.PrivacyManager
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class VipGuidLinkHandler(private val activity: VipGuidActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val linkType = p1 as String
        if (linkType == "terms") {
            val privacyInfo = PrivacyManager.privacyInfo
            // Stays empty when the privacy info is null, so the web view is still started, with an
            // empty URL extra.
            var baseUrl = ""
            if (privacyInfo != null) {
                privacyInfo.getTermsUrl()
                val termsUrl = "https://downloader-site.example/pages/terms_of_use.html"
                baseUrl = termsUrl
            }
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("URL", baseUrl)
            activity.startActivity(intent)
        } else if (linkType == "policy") {
            val privacyInfo = PrivacyManager.privacyInfo
            var baseUrl = ""
            if (privacyInfo != null) {
                privacyInfo.getPolicyUrl()
                val privacyPolicyUrl = "https://downloader-site.example/pages/privacy_policy.html"
                baseUrl = privacyPolicyUrl
            }
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("URL", baseUrl)
            activity.startActivity(intent)
        }
        return
    }
}
