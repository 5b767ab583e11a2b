/*
 * A clickable span that opens the cookie policy page in WebViewActivity. It uses the owning
 * NoLoginSection's activity both to build the intent and to start it. PrivacyConfig.ensureInit
 * runs before the page address is put under the "URL" extra.
 */
package app.dalvalin

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.privacy.PrivacyConfig
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class CookiePolicySpan(private val owner: NoLoginSection) : ClickableSpan() {
    override fun onClick(widget: View) {
        val activity = owner.activity
        val intent = Intent(activity, WebViewActivity::class.java)
        PrivacyConfig.ensureInit()
        intent.putExtra(
            "URL",
            "https://policies.example/ins4/default/ins4_cookie_policy.html"
        )
        activity.startActivity(intent)
    }
}
