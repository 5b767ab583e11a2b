/*
 * The WebView calls checkLogin after every page finish. The first page whose cookies carry a
 * session id ends the login. onDestroyView releases the WebView when the view goes.
 */
package app.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.account.AccountManager
import app.common.RemoteConfigUtils
import app.util4.CookieUtil
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Instagram's login page, shown over the home screen when a link needs a logged-in account. Once
 * a page finishes with a session cookie, the account is stored, the fragment removes itself and
 * callback hears that login completed.
 */
class LoginFragment : Fragment() {

    interface OnCompleteListener {
        fun onComplete()
    }

    var callback: OnCompleteListener? = null

    private var webView: WebView? = null

    /**
     * Set on the first success, so later page finishes do not add the account or notify callback
     * again.
     */
    private var completed = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val web = WebView(inflater.context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // Cookies must be accepted, or the page's session cookie would never be kept for
        // checkLogin to find.
        CookieManager.getInstance().setAcceptCookie(true)
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                checkLogin()
            }
        }
        root.addView(web, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        webView = web
        // A null remote value falls back to the same default URL.
        web.loadUrl(RemoteConfigUtils.getString("ins_login_url", "https://www.instagram.com/") ?: "https://www.instagram.com/")
        context?.let { FirebaseAnalytics.getInstance(it).logEvent("home_login_page_show", null) }
        return root
    }

    private fun checkLogin() {
        if (completed) return
        val cookies = CookieUtil.getInstagramCookies()
        // Without cookies or a session id the page stays open, waiting for the next page finish.
        if (cookies == null || !CookieUtil.hasSessionId(cookies)) return
        completed = true
        AccountManager.addAccount(cookies, true)
        context?.let { FirebaseAnalytics.getInstance(it).logEvent("home_login_page_success", null) }
        // A page can finish after the activity state is saved, so the removal allows state loss
        // rather than throwing.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        callback?.onComplete()
    }

    override fun onDestroyView() {
        webView?.destroy()
        // Cleared so the destroyed WebView is not touched again.
        webView = null
        super.onDestroyView()
    }
}
