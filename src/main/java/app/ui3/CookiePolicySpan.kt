/*
 * Makes a tappable text span that opens the cookie policy page in WebViewActivity, passing the
 * page address under the "URL" extra.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class CookiePolicySpan(val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val selectType = LanguageManager.getSavedLanguage()
        // Navigate to WebViewActivity with the Cookie Policy URL
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra(
            "URL",
            "https://policy.example/default/cookie_policy.html"
        )
        // The activity starts from the Context given when the span was built, not from the tapped
        // view.
        context.startActivity(intent)
    }
}
