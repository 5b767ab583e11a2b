/*
 * Runs the Instagram login in a WebView. On the first entry of a session it snapshots the current
 * Instagram cookies, records whether they hold a session ID, and then wipes WebView cookies and
 * storage so login starts clean. onLoginSuccess requires a session ID, closes the session, adds
 * the account once, logs the event, schedules the redirect URL for parsing and finishes. If the
 * screen closes without that, clearDestroyListeners closes the session and saves the earlier
 * cookie through SessionSaver when one was logged in. LoginLauncher chooses between this screen
 * and the account list.
 */
package selnevia.instagram.video.downloader.photo.ui.login

import app.account.AccountManager as AccountRepository
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.activity.k_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.w0_2
import app.ui5.BaseActivity
import browser.LoginReportHolder
import app.util3.ViewUtils as ClickUtil
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.content.ContextCompat
import app.common.RemoteConfigUtils
import cookie.SessionSaver
import app.databinding.WebViewBindingBase
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.view.InstaWebView
import selnevia.instagram.video.downloader.photo.view.view.LollipopFixedWebView
import selnevia.instagram.video.downloader.photo.view.view.WebContainerLayout
import app.util.links.InstagramUrls.isStory
import logging.AppLogger
import app.parse2.SoldeDex as ParseScheduler
import session.sessionCookie
import session.sessionStarted
import session.sessionWasLoggedIn
import app.util4.CookieUtil
import util.LoginDownloadListener
import util.SessionCookieCallback
import app.util4.ToastUtil
import web.LoginWebChromeClient
import web.LoginWebViewClient

class LoginActivity : BaseActivity(),
    WebContainerLayout.LoginListener {
    /**
     * Set in onCreate before any access.
     */
    lateinit var binding: WebViewBindingBase

    /**
     * Stays null when construction fails, in which case onCreate shows a toast and returns without
     * loading anything.
     */
    var webView: WebView? = null

    /**
     * Read from the "from_tag" extra and attached as "from" to the login_enter and login_hide
     * events.
     */
    var fromTag: String? = null

    /**
     * Read from the "login_redirect_url" extra; after a successful login it is passed to
     * ParseScheduler when it is not empty.
     */
    var loginRedirectUrl: String? = null

    /**
     * Keeps AccountRepository.addAccount to a single call per activity, even if onLoginSuccess
     * runs more than once.
     */
    var accountAdded = false

    companion object {

        /**
         * Returns without any change unless the current Instagram cookies contain a session ID.
         * The account is still added when the activity is already finishing, but logging,
         * scheduling and finish are then skipped. finish is posted through runOnUiThread, so this
         * method may be called off the UI thread.
         */
        fun onLoginSuccess(activity: LoginActivity, url: String) {
            val localActivity = activity
            val cookies = CookieUtil.getInstagramCookies()
            if (cookies == null || !CookieUtil.hasSessionId(cookies)) {
                return
            }
            // Clean up session tracking flags since login succeeded
            if (sessionStarted) {
                // With sessionStarted now false, clearDestroyListeners finds no open session and
                // will not save the pre-login cookie over the new login.
                sessionStarted = false
                sessionWasLoggedIn = false
                sessionCookie = null
            }
            if (!localActivity.accountAdded) {
                AccountRepository.addAccount(cookies, true)
                localActivity.accountAdded = true
            }
            if (!localActivity.isFinishing) {
                FirebaseAnalytics.getInstance(localActivity)
                    .setUserProperty("is_ins_login", CookieUtil.isLoggedIn().toString())
                val successBundle = Bundle().apply {
                    // "story" when the success URL is a story link, otherwise "other".
                    putString("type", if (isStory(url)) "story" else "other")
                }
                FirebaseAnalytics.getInstance(localActivity).logEvent("ins_login_succ", successBundle)
                k_2.k("ins_login_succ", successBundle, AppLogger)
                val redirectUrl = localActivity.loginRedirectUrl
                if (!redirectUrl.isNullOrEmpty()) {
                    ParseScheduler.scheduleParse(redirectUrl)
                }
                localActivity.runOnUiThread { localActivity.finish() }
            }
        }
    }
    /**
     * The back button, the close icon and a successful login all end here, so login_hide is logged
     * on each of them with the same from value.
     */
    override fun finish() {
        super.finish()
        val hideBundle = Bundle()
        if (fromTag != null) hideBundle.putString("from", fromTag)
        FirebaseAnalytics.getInstance(this).logEvent("login_hide", hideBundle)
        k_2.k("login_hide", hideBundle, AppLogger)
    }

    object  LoginLauncher {
        /**
         * Opens this screen when isGoLogin is set or no accounts are saved, where a null list
         * counts as zero. Otherwise it logs and opens AccountActivity with the same redirect and
         * source. Example: isGoLogin false with two saved accounts leads to the account screen.
         */
        fun start(activity:Activity, redirectUrl: String?, startFrom: String?, isGoLogin: Boolean) {
            val accountList = AccountRepository.accounts
            val size:Int = if (accountList == null) 0 else accountList.size
            val intent: Intent?
            if (isGoLogin || size <= 0) {
                intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("login_redirect_url", redirectUrl)
                intent.putExtra("from_tag", startFrom)
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            } else {
                FirebaseAnalytics.getInstance(activity).logEvent("login_trans_to_account", null)
                k_2.k("login_trans_to_account", null, AppLogger)
                AccountActivity.IntentLauncher2.start(activity, redirectUrl, startFrom)
            }
        }
    }

    public override fun clearDestroyListeners() {
        super.clearDestroyListeners()
        // End session tracking and save the earlier cookie if it was logged in
        if (sessionStarted) {
            sessionStarted = false
            if (sessionWasLoggedIn) {
                sessionCookie?.let { preloadCookie -> SessionSaver.save(preloadCookie) }
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val bar = supportActionBar
        if (bar != null) {
            bar.hide()
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<WebViewBindingBase>(
            this,
            R.layout.activity_login
        )
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        setImmersionPaddingTop(binding.rootLayout)

        fromTag = intent.getStringExtra("from_tag")

        val loginStartBundle = Bundle()
        fromTag?.let { loginStartBundle.putString("from", it) }

        FirebaseAnalytics.getInstance(this).logEvent("login_enter", loginStartBundle)
        k_2.k("login_enter", loginStartBundle, AppLogger)

        // Only the first entry of a session takes the snapshot and wipes cookies. A later entry
        // while the session is open keeps the original snapshot, instead of replacing it with the
        // already wiped state.
        if (!sessionStarted) {
            sessionStarted = true
            val existingSessionCookie = CookieUtil.getInstagramCookies()
            sessionWasLoggedIn = CookieUtil.hasSessionId(existingSessionCookie)
            sessionCookie = existingSessionCookie
            try {
                // Cookies are accepted, then session and all other cookies are removed, flushed to
                // storage, and web storage is deleted; any failure is printed and setup continues.
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().removeSessionCookies(SessionCookieCallback())
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                WebStorage.getInstance().deleteAllData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        ClickUtil.setThrottledClickListener(500, { finish() }, binding.closeIcon)

        loginRedirectUrl = intent.getStringExtra("login_redirect_url")

        // Shows the same remote config URL that is loaded below, with the default used when no
        // value is set.
        binding.websiteText.text = RemoteConfigUtils.getString("ins_login_url", "https://www.instagram.com/").let {
            val spannableString = SpannableStringBuilder(it)
            val textColor = ContextCompat.getColor(this, R.color.webSiteGreen)
            // The span covers characters 0 to 8, so the configured value must be at least 8
            // characters long; for the default this is exactly the scheme.
            spannableString.setSpan(
                ForegroundColorSpan(textColor),
                0,
                8, // "https://"=>8 character
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString
        }

        binding.closeIcon.visibility = View.VISIBLE
        ClickUtil.setThrottledClickListener(500, { finish() }, binding.closeIcon)

        if (webView == null) {
            var webView: WebView? = null
            try {
                // API 21 and 22 get LollipopFixedWebView and all other levels get InstaWebView.
                // Construction can throw, for example when no WebView provider is present, and the
                // catch leaves webView null.
                when (Build.VERSION.SDK_INT) {
                    Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1 -> {
                        webView = LollipopFixedWebView(this)
                    }
                    else -> {
                        webView = InstaWebView(this)

                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            if (webView == null) {
                ToastUtil.showToast(this, "No WebView installed")
                // Returning here skips loadUrl and leaves only the close icon usable.
                return
            }
            this.webView = webView

            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Clears the frame so this WebView is its only child and fills it.
            binding.mainFrame.removeAllViews()
            binding.mainFrame.addView(webView, params)
            w0_2.e(webView)
            webView.setWebViewClient(LoginWebViewClient(this))
            // Built with this activity, the WebView and the question views; the instance is not
            // stored in a field here.
            LoginReportHolder(
                this,
                webView, true,
                binding.questionLayout,
                binding.questionText,
                binding.questionIcon
            )
            // The chrome client and download listener both receive this activity, as the WebView
            // client does.
            webView.setWebChromeClient(LoginWebChromeClient(this))
            webView.setDownloadListener(LoginDownloadListener(this))
        }
        // Runs on every onCreate that gets past WebView creation, loading the same remote config
        // URL shown in websiteText.
        webView?.loadUrl(RemoteConfigUtils.getString("ins_login_url", "https://www.instagram.com/"))
    }


}
