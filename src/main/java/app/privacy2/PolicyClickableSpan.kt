/*
 * When tapped, opens WebViewActivity with the terms of use for linkType 0 and the privacy policy
 * for any other linkType. The address comes from PrivacyManager.cacheInfo. When cacheInfo is null,
 * a fixed address is used instead.
 */
package app.privacy2

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.privacy.PrivacyManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity

class PolicyClickableSpan(val activity: TRStoragePermissionActivity,
        val linkType: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        val url = if (linkType == 0) {
            PrivacyManager.cacheInfo?.let {
                it.termsOfUseUrl()
            } ?: "https://legal.example/terms_of_use.html"
        } else {
            PrivacyManager.cacheInfo?.let {
                it.privacyPolicyUrl()
            } ?: "https://legal.example/privacy_policy.html"
        }
        intent.putExtra("URL", url)
        activity.startActivity(intent)
    }
}
