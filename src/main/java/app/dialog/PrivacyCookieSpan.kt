/*
 * Makes a text range clickable so that a tap opens the cookie policy page in WebViewActivity,
 * passed through the URL extra. The dialog's context wraps the activity it was built with, so
 * startActivity needs no new-task flag.
 */
package app.dialog

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import app.language.LanguageManager

class PrivacyCookieSpan(val dialog: VipLoginDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        // 处理点击事件
        val context = dialog.context
        val intent = Intent(
            context,
            WebViewActivity::class.java
        )
        LanguageManager.getSavedLanguage()
        intent.putExtra(
            "URL",
            "https://policies.example/ins4/default/ins4_cookie_policy.html"
        )
        context.startActivity(
            intent
        )
    }
}
