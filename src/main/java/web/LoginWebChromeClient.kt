package web

import android.webkit.WebChromeClient
import android.webkit.WebView
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity

/**
 * Shows the login page's load progress in the bar under the address.
 */
class LoginWebChromeClient(private val activity: LoginActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.binding.progressBar.setProgress(newProgress)
    }
}
