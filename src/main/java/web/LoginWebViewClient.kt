package web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity

/**
 * WebView client of the login screen. Every finished page is checked for a logged-in session;
 * links that are not http(s) (app links, intent:) are not followed, so the user stays on the
 * login page.
 */
class LoginWebViewClient(private val activity: LoginActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        return !(url.startsWith("http://") || url.startsWith("https://"))
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.binding.progressBar.setProgress(0)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url != null) {
            LoginActivity.onLoginSuccess(activity, url)
        }
    }
}
