/*
 * A clickable text span that, when tapped, opens WebViewActivity on a fixed privacy policy page
 * passed under the "URL" extra, starting it from the batch download activity it holds.
 */
package app.batchdownload.ui

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity

class PrivacyPolicySpan(
    private val activity: BatchDownloadActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        LanguageManager.getSavedLanguage()
        val url = "https://policy-site.example/default/privacy_policy.html"
        intent.putExtra("URL", url)
        activity.startActivity(intent)
    }
}
