/*
 * Runs a help or report button bar shown over a WebView login page and exposes itself to page
 * scripts as "JSHolder". The constructor registers the bridge, sets up a throttled click handler,
 * and sets the initial visibility and labels from remote config. The page script later calls
 * onLoginPageChanged to show or hide the bar.
 */
package browser

import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.common.RemoteConfigUtils
import app.util3.runOnMainThread
import app.util3.ViewUtils
import app.util3.toVisibleOrGone
import app.util4.LiveEvent
import app.config.RemoteConfig
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import logging.AppLogger

/**
 * @描述: 用户登陆上报
 */
class LoginReportHolder(
    @JvmField val activity: FragmentActivity,
    @JvmField val webView: WebView,
    val alwaysLogin: Boolean,
    val container: LinearLayout,
    qaTextView: TextView,
    qaIconImageView: ImageView,
) {

    @JvmField
    var pendingCount = 0

    init {
        // The name "JSHolder" is what page scripts call. WebView makes the object available on
        // pages loaded after this call.
        webView.addJavascriptInterface(this, "JSHolder")
        val needAuthData: LiveEvent<Boolean> = RemoteConfigUtils.feedbackToggle
        val qaToggle = RemoteConfig.getInstance().getBoolean("is_login_report")
        // Clicks within 500 ms of the previous one are throttled.
        ViewUtils.setThrottledClickListener(500, {
            if (!qaToggle && activity is MainActivity) {
                //打开QA弹窗
                activity.showQA(shouldShowMultiMediaSwitch = false)
            } else {
                // Elsewhere: the login help sheet in report mode, else the Q&A screen.
                LoginReportClickListener(this, qaToggle).onClick(container)
            }
        }, container)
        // With alwaysLogin the bar is visible from the start; otherwise it stays hidden until
        // onLoginPageChanged reports a login page.
        container.visibility = alwaysLogin.toVisibleOrGone()
        // With is_login_report off, the button is relabelled with the Q&A text and icon, matching
        // the QA action its click opens in MainActivity.
        if (!qaToggle) {
            qaTextView.text = activity.getString(R.string.qa)
            qaIconImageView.setImageResource(R.drawable.ic_browser_qa)
        }
    }

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.R)
    fun onLoginPageChanged(isLoginPage: Boolean) {
        AppLogger.logBus.e { "LoginReportHolderTT:: onLoginPageChanged: isLoginPage: $isLoginPage, isAlwaysLogin: $alwaysLogin" }
        // alwaysLogin pins the bar visible, so page changes are ignored.
        if (alwaysLogin) {
            return
        }
        // Called on the bridge thread, so the visibility change is posted to the main thread.
        runOnMainThread {
            container.visibility = isLoginPage.toVisibleOrGone()
        }
    }

    @JavascriptInterface
    @RequiresApi(Build.VERSION_CODES.R)
    fun onDumpLoginReport(content: String) {
        App.executor.execute {
        }
    }

    companion object {
        var reportTag: String? = null
    }
}
