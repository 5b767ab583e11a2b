/*
 * Clickable text span for the login policy view. A tap opens WebViewActivity from the holder's
 * activity, with the cookie policy page passed in the "URL" intent extra. The span holds no state
 * other than the holder reference.
 */
package listeners

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.language.LanguageManager
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity

class CookiePolicySpan(private val holder: LoginPolicyView) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Launch the WebView activity with the Cookie Policy URL
        val intent = Intent(holder.activity, WebViewActivity::class.java)
        LanguageManager.getSavedLanguage()

        intent.putExtra("URL", "https://docs.example/ins4/default/ins4_cookie_policy.html")
        holder.activity.startActivity(intent)
    }
}
