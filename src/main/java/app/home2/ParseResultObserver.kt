/*
 * Routes each parse result for a URL to a UI reaction. Code 1101 or 2201 without a logged-in
 * cookie leads to a login prompt, and 1101 while logged in leads to an invalid-login notice. For
 * URLs not in DownloadStore2.postUrls, the result can show progress, leave a 2000 result alone, or
 * handle an error. Every non-progress branch first dismisses loading and restores the action
 * icons. Failed results are removed from InsDetector.cache.
 */
package app.home2

import app.util4.CookieUtil
import android.app.Activity
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import app.common.AutoReportErrorLog
import app.common.ReportCallback
import app.common.SpUtils
import app.config.RemoteConfig
import app.soldedex.InsDetector
import app.dialog.DetectDialog
import app.dialog.LoginInvalidationDialog
import app.dialog.NeedVpnDialog
import app.dialog.ProgressDialog2
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import logging.AppLogger
import app.login.LoginFragment
import network.NetworkMonitorHolder
import app.parse2.SoldeDex
import app.report.ErrorReporter

/**
 * Observes parse results keyed by URL and reads the cached response from InsDetector.cache to
 * decide which UI to show.
 */
class ParseResultObserver(
    private val fragment: InsFragment
) : Observer<String?> {

    override fun onChanged(value: String?) {
        // A null value reaches value!! in the third condition and throws, unless an earlier branch
        // matched. A URL already in postUrls whose code is not 1101 gets no reaction.
        val response = InsDetector.cache[value]

            // 1. 检查是否需要触发登录逻辑
            if ((response != null && response.code == 1101 && !CookieUtil.isLoggedIn()) || (response != null && response.code == 2201 && !CookieUtil.isLoggedIn())) {
                // 登录失败/未登录
                
                // 1.1 打断 Loading 动画
                fragment.dismissLoadingDialog()
                
                // 1.2 恢复 ActionIcons
                fragment.updateActionIcons()
                
                // 1.3 清除解析结果缓存
                InsDetector.cache.remove(value)

                // 1.4 检查是否应该立即弹登录弹窗
                val ctx = fragment.context
                // login_first_flag is a one-shot preference. While it is true, it is cleared and
                // the full LoginFragment is added into webContainer. The return then skips
                // showLoginDialog.
                if (ctx != null && SpUtils.getBoolean(ctx, "login_first_flag", false)) {
                    SpUtils.putBoolean(ctx, "login_first_flag", false) // 标记已处理，避免下次进入重复弹
                    val loginDialog = LoginFragment()
                    // The callback is attached before the fragment is added, so login results
                    // reach InsFragment through LoginCallback.
                    loginDialog.callback = LoginCallback(fragment)
                    // commitAllowingStateLoss lets the transaction go through even after the
                    // activity state was saved; a null activity silently skips it.
                    fragment.activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.add(R.id.webContainer, loginDialog)
                        ?.commitAllowingStateLoss()

                    return
                }
                
                // This is reached when the flag is false or the context is null.
                fragment.showLoginDialog(response)
                
            } else if (response != null && response.code == 1101) {
                // 登录态异常
                
                // 1.1 打断 Loading 动画
                fragment.dismissLoadingDialog()
                
                // 1.2 恢复 ActionIcons
                fragment.updateActionIcons()
                
                // 1.3 清除解析结果缓存
                InsDetector.cache.remove(value)

                // 1.4 使用 linkHandler 显示提示
                val ctx = fragment.context
                if (ctx != null) {
                    // The notice dialog is created once, with the fragment as its listener, and
                    // then reused. Its text is refreshed on every call, and it is only passed to
                    // s_2.T when isShowing is not true.
                    if (fragment.linkHandler == null) {
                        fragment.linkHandler = LoginInvalidationDialog(ctx).apply {
                            listener = fragment
                        }
                    }
                    fragment.linkHandler?.text = response.message
                    if (fragment.linkHandler?.isShowing != true) {
                        fragment.linkHandler?.let { com.google.android.play.core.appupdate.s_2.T(it) }
                    }
                }
                
            } else if (value!! !in DownloadStore2.postUrls) {
                // 新的下载请求（URL 不在已知列表中）
                
                // 2.1 检查是否有 code 为 1000 的缓存结果
                val parsing = InsDetector.cache.filterValues { it.code == 1000 }
                    .isNotEmpty()
                
                
                // parsing checks the whole cache, so a code 1000 result for any URL, not only this
                // one, keeps the progress dialog path active.
                if (parsing) {
                    // 2.2 设置进度监听器
                    SoldeDex.progressListener = fragment.progressUpdater

                    // 2.3 显示进度弹窗
                    val ctx = fragment.context
                    // The progress dialog is created once and reused. With a null context it stays
                    // null, and the following let does nothing.
                    if (fragment.progressDialog == null && ctx != null) {
                        fragment.progressDialog = ProgressDialog2(ctx)
                    }
                    if (fragment.progressDialog?.isShowing != true) {
                        fragment.progressDialog?.let { com.google.android.play.core.appupdate.s_2.T(it) }
                    }
                    
                } else {
                    // 2.4 结束 loading 动画
                    fragment.dismissLoadingDialog()
                    
                    // 2.5 恢复 ActionIcons
                    fragment.updateActionIcons()
                    
                    // A 2000 result keeps its cache entry and ends here. Any other code, including
                    // a null response, counts as a failure.
                    if (response?.code != 2000) {
                        // 2.8 清除解析结果缓存
                        InsDetector.cache.remove(value)

                        // 2.9 检查网络状态
                        if (NetworkMonitorHolder.getInstance().connectedState.value == true) {
                            // 网络正常

                            // 2.10 检查错误码
                            when {
                                // The when branches are tried in order and the first match wins.
                                // Code 400 is handled first, then the VPN flag for any failure,
                                // then any other non-null response. A null response with the flag
                                // off matches nothing.
                                response != null && response.code == 400 -> {
                                    val ctx = fragment.context
                                    // The message is skipped for a finishing activity; a context
                                    // that is not an Activity passes the check.
                                    if (ctx != null && (ctx !is Activity || !ctx.isFinishing)) {
                                        com.applovin.exoplayer2.e.c0_2.e(ctx, R.string.post_not_exist, 0, "makeText(...)")
                                    }
                                }
                                
                                // A flag value of 1 applies even when the response is null, so it
                                // outranks the detailed branch for every code except 400.
                                RemoteConfig.getInstance().getLong("alert_need_vpn_when_parse_fail") == 1L -> {
                                    // 解析失败，提示需要 VPN
                                    val ctx = fragment.context
                                    if (ctx != null) {
                                        com.google.android.play.core.appupdate.s_2.T(NeedVpnDialog(ctx))
                                    }
                                }
                                
                                response != null -> {
                                    // 其他错误
                                    val logBus = AppLogger.bus
                                    logBus.post(ParseResponseLog(response))
                                    
                                    // 构建错误提示信息
                                    var errorMsg = ""
                                    // Unmapped codes, such as 403, keep errorMsg as the empty
                                    // string.
                                    when (response.code) {
                                        404 -> errorMsg = fragment.getString(R.string.content_delete)
                                        429 -> errorMsg = fragment.getString(R.string.request_frequent)
                                        500, 502, 560 -> errorMsg = fragment.getString(R.string.server_unstable_try_later)
                                        1102 -> errorMsg = fragment.getString(R.string.login_expired)
                                        2201 -> errorMsg = fragment.getString(R.string.private_account)
                                        3301 -> errorMsg = fragment.getString(R.string.no_share_data)
                                        3302 -> errorMsg = fragment.getString(R.string.no_media_data)
                                        3306 -> errorMsg = fragment.getString(R.string.no_user_data)
                                        5553 -> errorMsg = fragment.getString(R.string.detect_network_error)
                                        7701, 7702, 7704 -> errorMsg = fragment.getString(R.string.not_ins_link)
                                        7703 -> errorMsg = fragment.getString(R.string.home_page_tips)
                                        9901, 9902, 9903 -> errorMsg = fragment.getString(R.string.connect_timeout)
                                    }
                                    // For example, code 404 with message "gone" gives
                                    // "errorCode:404 , msg:gone".
                                    val errorFullMsg = "errorCode:" + response.code + " , msg:" + response.message
                                    
                                    // 直接跳转到内置浏览器
                                    var jumped = false
                                    // Logged-in users are sent to the in-app browser with this
                                    // URL. The activity must be a MainActivity and App.instance
                                    // must be non-null, or the cast or !! throws.
                                    if (CookieUtil.isLoggedIn()) {
                                        logBus.post(
                                            com.applovin.exoplayer2.l.b0_2.f(
                                                FirebaseAnalytics.getInstance(App.instance!!),
                                                "failed_jump_browser",
                                                null,
                                                "failed_jump_browser",
                                                null
                                            )
                                        )
                                        (fragment.activity as MainActivity).jumpBrowserFragment(value)
                                        // jumped is true exactly when this login check passed.
                                        jumped = true
                                    }
                                    
                                    // 上报错误日志
                                    val reportSuccess = !jumped
                                    // reportSuccess is the negation of jumped. So the final login
                                    // dialog appears only for users who were not logged in at the
                                    // first check.
                                    if (CookieUtil.isLoggedIn()) {
                                        val ctx = fragment.requireContext()
                                        val actionType = if (reportSuccess) "自动上传" else "自动跳转"
                                        // A report goes out only when is_auto_report_parse_error
                                        // is true. The same URL, message and action type go both
                                        // to the log bus and to ErrorReporter.
                                        if (RemoteConfig.getInstance().getBoolean("is_auto_report_parse_error")) {
                                            logBus.post(AutoReportErrorLog(value, errorFullMsg, actionType))
                                            ErrorReporter.sendErrorReport(
                                                ctx,
                                                value,
                                                errorFullMsg,
                                                actionType,
                                                @Suppress("UNCHECKED_CAST") (ReportCallback() as retrofit2.Callback<Void>)
                                            )
                                        }
                                    }
                                    
                                    // 未跳转时显示登录弹窗
                                    if (reportSuccess) {
                                        // The unmapped or mapped errorMsg is not passed on;
                                        // showLoginDialog receives the raw response.
                                        fragment.showLoginDialog(response)
                                    }
                                }
                            }
                            
                        } else {
                            // 网络断开

                            // 2.11 显示网络状态弹窗
                            val ctx = fragment.requireContext()
                            // When offline, a DetectDialog shows network_error, and its action
                            // retries through NetworkErrorDialogCallback.
                            val detectDialog = DetectDialog(
                                ctx,
                                fragment.getString(R.string.network_error),
                                NetworkErrorDialogCallback(fragment)
                            )
                            com.google.android.play.core.appupdate.s_2.T(detectDialog)

                            // The dialog closes itself 1500 ms later through a delayed post on its
                            // root view.
                            detectDialog.binding.root.postDelayed({
                                detectDialog.dismiss()
                            }, 1500)
                        }
                    }
                }
            }
    }
}
