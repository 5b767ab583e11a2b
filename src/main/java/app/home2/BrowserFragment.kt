package app.home2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.account.AccountManager
import app.databinding.BrowserBinding
import app.databinding.FragmentBrowserBinding
import app.discover.TopicFragment
import app.download.fragment.EventObserver
import app.util4.CookieUtil
import browser.BrowserJSHolder
import browser.BrowserPages
import logging.AppLogger
import network.NetworkMonitorHolder
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * The Browser tab: Instagram in a WebView. Logged out it shows the login page (currentPage is
 * then LOGIN) and stores the account once the session cookie appears; logged in it shows the
 * home page or the link handed to loadUrl. The WebView is made when the main thread first goes
 * idle, so opening the app is not slowed by it.
 */
class BrowserFragment : TopicFragment(2) {

    @JvmField var binding: FragmentBrowserBinding? = null

    @JvmField var webView: WebView? = null

    /** BrowserPages.LOGIN while the login page is the page shown, else null. */
    @JvmField var currentPage: String? = null

    /** A link to open once the WebView exists. */
    private var pendingUrl: String? = null

    private var jsHolder: BrowserJSHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_browser, container, false)
        binding = BrowserBinding(null, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetworkMonitorHolder.getInstance().connectedState.observe(viewLifecycleOwner, EventObserver(this, 1))
        Looper.myQueue().addIdleHandler(IdleReadyHandler(this))
    }

    /** Makes the WebView on first use and loads the page. */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebViewIfNeed() {
        if (webView != null) return
        val root = binding?.root as? LinearLayout ?: return
        val web = WebView(root.context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(web, true)
        (activity as? MainActivity)?.let { host ->
            val holder = BrowserJSHolder(host, web)
            jsHolder = holder
            web.addJavascriptInterface(holder, "BrowserJSHolder")
        }
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLogger.d { "Browser:: onPageStarted: $url" }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onPageLoaded()
            }
        }
        root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        webView = web
        loadPage()
    }

    /** Loads the login page or, when logged in, the pending link or the home page. */
    fun loadPage() {
        val web = webView ?: return
        val url = when {
            currentPage == BrowserPages.LOGIN -> LOGIN_URL
            !CookieUtil.hasLoginCookie() -> {
                currentPage = BrowserPages.LOGIN
                LOGIN_URL
            }
            else -> pendingUrl ?: HOME_URL
        }
        pendingUrl = null
        binding?.loadingLayout?.visibility = View.VISIBLE
        web.loadUrl(url)
    }

    /** Opens url in the browser, now or as soon as the WebView exists. */
    fun loadUrl(url: String) {
        pendingUrl = url
        val web = webView
        if (web == null) {
            setupWebViewIfNeed()
            return
        }
        if (currentPage != BrowserPages.LOGIN || CookieUtil.hasLoginCookie()) {
            currentPage = null
            pendingUrl = null
            web.loadUrl(url)
        }
    }

    /** Back online: the page is loaded again and shown. */
    fun reload() {
        val web = webView
        if (web == null) {
            setupWebViewIfNeed()
            return
        }
        web.visibility = View.VISIBLE
        binding?.loadingLayout?.visibility = View.VISIBLE
        if (web.url.isNullOrEmpty()) loadPage() else web.reload()
    }

    private fun onPageLoaded() {
        binding?.loadingLayout?.visibility = View.GONE
        val loggedIn = CookieUtil.hasLoginCookie()
        binding?.loginTipView?.visibility = if (loggedIn) View.GONE else View.VISIBLE
        // The page script reports the media of the post, reel or story the page shows.
        jsHolder?.loadLocalJsFile()
        // Logged in on the login page: the account is stored, and its change reloads this tab.
        if (currentPage == BrowserPages.LOGIN && loggedIn) {
            currentPage = null
            AccountManager.addAccount(CookieUtil.getInstagramCookies(), true)
        }
    }

    override fun onDestroyView() {
        jsHolder?.dismissDialog()
        webView?.destroy()
        webView = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** Retry count a fresh page load starts from. */
        const val INITIAL_RETRY = 0

        private const val HOME_URL = "https://www.instagram.com/"
        private const val LOGIN_URL = "https://www.instagram.com/accounts/login/"
    }
}
