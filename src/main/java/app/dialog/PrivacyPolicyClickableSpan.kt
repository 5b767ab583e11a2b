/*
 * Opens the web-view activity on a fixed privacy-policy page when its span is tapped, starting it
 * from the login dialog's context.
 */
package app.dialog

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import app.language.LanguageManager

class PrivacyPolicyClickableSpan(val dialog: LoginDialog): ClickableSpan() {
    override fun onClick(widget: View) {
        val context = dialog.context
        val intent = Intent(context, WebViewActivity::class.java)

        LanguageManager.getSavedLanguage()
        // The page address is passed under the "URL" extra.
        intent.putExtra("URL", "https://privacy.example/default/privacy_policy.html")
        context.startActivity(intent)
    }
}
