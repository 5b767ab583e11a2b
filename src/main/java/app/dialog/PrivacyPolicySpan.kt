/*
 * A tappable text span that opens the cookie policy page in an in-app web view activity, using the
 * login dialog's context to start it.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class PrivacyPolicySpan(
    private val fragment: LoginDialog,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The span needs the dialog to still have a context when it is tapped.
        val context: Context = fragment.context
        val intent = Intent(context, WebViewActivity::class.java)
        LanguageManager.getSavedLanguage()
        val url: String = "https://policy.example/default/cookie_policy.html"
        // The page address travels to the activity under the extra key "URL".
        intent.putExtra("URL", url)
        context.startActivity(intent)
    }
}
