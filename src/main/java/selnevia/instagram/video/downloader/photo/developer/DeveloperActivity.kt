/*
 * A debug screen whose public methods take a View, the signature Android requires for layout
 * onClick handlers, and open dialogs, launch screens or flip test switches. Switch state lives in
 * three places. The companion flags and SoldeDex.ParseConfig.sInitialized last only for the
 * process. SharedPreferences keys written through SpUtils survive restarts. PurchaseState fields
 * are kept in step with their stored copies by the ad URL and country handlers. Most dialogs are
 * passed to s_2.T instead of being shown directly, and the nested objects at the end are empty
 * callbacks for dialogs that need one.
 */
package selnevia.instagram.video.downloader.photo.developer

import app.web.listeners.ActionClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui5.BaseActivity
import billing.BillingManager
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.common.FeedbackSubmitter
import app.common.SpUtils
import app.common.StorageDialogs
import app.parser.PurchaseState
import dialog.EditTextDialog
import app.dialog.BrowserGuideDialog
import app.dialog.ChooseDownloadFolderDialog
import app.dialog.FeedbackDialog
import app.dialog.LoginInvalidationDialog
import app.dialog.NeedVpnDialog
import app.dialog.PrivacyPolicyDialog
import app.dialog.SiteSelectionCallback
import app.dialog.VipLoginDialog
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity
import logging.AppLogger
import app.nps.NpsDialog
import app.parse2.SoldeDex
import app.config.RemoteConfig
import reward.GiveLogger
import reward.RewardManager
import app.score.AnimatedRateDialog
import app.score.RateDialog
import app.util4.LogEventMessage
import app.util4.ToastUtil
import app.vip2.VipGuidHelper

class DeveloperActivity : BaseActivity() {
    companion object {
        /**
         * These are process-wide switches flipped by mockJP and testServerParse; nothing stores
         * them, so a new process starts with both false.
         */
        @JvmField
        var mockJpEnabled: Boolean = false
        var serverParseEnabled: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer)
    }

    fun onPremium(v: View) {
        // Sets the premium flag on the billing manager without any purchase taking place.
        BillingManager.getInstance().setPremium(true)
    }

    fun privacyDialog(view: View) {
        s_2.T(PrivacyPolicyDialog(this, 0))
    }


    fun chooseFolderDialog(view: View) {
        // The callback passed here does nothing with the chosen value.
        ChooseDownloadFolderDialog(
            context = this,
            showGuide = true,
            callback = FolderChooseCallback(),
            source = ""
        ).logAndShow()
    }

    fun testFB(view: View) {
        val dialog = FeedbackDialog(this)
        dialog.inputText = "dev测试"
        dialog.placeholder = "dev测试"
        s_2.T(dialog)
    }

    fun loginNoCookie(view: View) {
        LoginActivity.LoginLauncher.start(
            this,
            null,
            "Test",
            false
        )
    }

    fun closeInterstitial(view: View) {
        // The stored flag defaults to false when unset, so the first tap stores true; the toast
        // reports the new state.
        if (SpUtils.getBooleanOrDefault(this, "debug_close_interstitial", false)) {
            SpUtils.putBoolean2(this, "debug_close_interstitial", false)
            ToastUtil.showToast(this, "关闭插屏拦截！")
        } else {
            SpUtils.putBoolean2(this, "debug_close_interstitial", true)
            ToastUtil.showToast(this, "开启插屏拦截！")
        }
    }

    fun debugAdRequestUrl(view: View) {
        // The in-memory value wins; only when it is null or empty is the stored copy loaded and
        // cached in PurchaseState, and that load needs App.instance.
        var adTestUrl = PurchaseState.adRequestUrl
        if (adTestUrl.isNullOrEmpty()) {
            App.instance?.let { app ->
                adTestUrl = SpUtils.getStringOrEmpty(app, "ad_test_request_url")
                PurchaseState.adRequestUrl = adTestUrl
            }
        }
        val testDialog = EditTextDialog(this, "设置测试广告URl", adTestUrl)
        // Each confirmed input updates both the in-memory and the stored URL; the toast says a
        // restart is needed for it to apply.
        testDialog.inputText.observeForever { url ->
            val urlString = url as String
            PurchaseState.adRequestUrl = urlString
            App.instance?.let { app ->
                SpUtils.putString2(app, "ad_test_request_url", urlString)
            }
            ToastUtil.showToast(this@DeveloperActivity, "重启生效")
        }
        s_2.T(testDialog)
    }

    fun switchPreviewAdvertType(view: View) {
        // A stored 0 switches to 1, while any other value, such as 1 or 3, switches back to 0; the
        // "use" flag is set true on every tap. putInt2 takes the value before the key.
        val adType = SpUtils.getIntValue(this, "debug_preview_advert_type")
        SpUtils.putBoolean2(this, "debug_is_use_preview_advert_type", true)
        if (adType == 0) {
            SpUtils.putInt2(this, 1, "debug_preview_advert_type")
            ToastUtil.showToast(this, "切换到inner Banner广告，重启生效！")
        } else {
            SpUtils.putInt2(this, 0, "debug_preview_advert_type")
            ToastUtil.showToast(this, "切换到原生广告，重启生效！")
        }
    }

    fun loginInvalidation(view: View) {
        val dialog = LoginInvalidationDialog(this)
        // The dialog is filled with a fixed sample post link.
        dialog.text = "https://www.instagram.com/p/CUwC7MJl5mf/?utm_source=ig_web_copy_link"
        s_2.T(dialog)
    }

    fun loginVipDialog(view: View) {
        s_2.T(VipLoginDialog(this, NoOpAction))
    }

    fun testServerProxy(view: View) {
        // The flag is flipped in place, and the toast text follows the value after the flip.
        SoldeDex.ParseConfig.sInitialized = !SoldeDex.ParseConfig.sInitialized
        if (SoldeDex.ParseConfig.sInitialized) {
            ToastUtil.showToast(this, "开启服务端代理解析测试！")
        } else {
            ToastUtil.showToast(this, "关闭服务端代理解析测试！")
        }
    }

    fun dealServerProxy(view: View) {
        val intent = Intent(this, TestParseActivity::class.java)
        startActivity(intent)
    }

    fun testNps(view: View) {
        val dialog = NpsDialog(this, FeedbackSubmitter(this))
        s_2.T(dialog)
    }

    fun testScore(view: View) {
        // A remote value of 0 picks the layout-based RateDialog; any other value picks
        // AnimatedRateDialog, whose flag is true only for 2 (1 gives false, 2 gives true).
        val ruleInt = RemoteConfig.getInstance().getLong("rate_dialog_style")
        val dialog = if (ruleInt == 0L) {
            RateDialog(
                this, R.layout.dialog_score
            )
        } else {
            AnimatedRateDialog(this, ruleInt == 2L)
        }
        s_2.T(dialog)
    }

    fun testStorage(view: View) {
        val dialog = StorageDialogs.createStorageDialog(this)
        s_2.T(dialog)
    }

    fun testTRStart(view: View) {
        startActivityForResult(Intent(this, TRStoragePermissionActivity::class.java), 100)
    }

    fun testVpnDialog(view: View) {
        val dialog = NeedVpnDialog(this)
        s_2.T(dialog)
    }

    fun debugAdCountry(view: View) {
        // Same read, edit and store sequence as debugAdRequestUrl, using the "ad_test_country" key
        // and PurchaseState.adTestCountry.
        var adTestCountry = PurchaseState.adTestCountry
        if (adTestCountry.isNullOrEmpty()) {
            App.instance?.let { app ->
                adTestCountry = SpUtils.getStringOrEmpty(app, "ad_test_country")
                PurchaseState.adTestCountry = adTestCountry
            }
        }
        val testDialog = EditTextDialog(this, "设置测试广告国家", adTestCountry)
        testDialog.inputText.observeForever { url ->
            val urlString = url as String
            PurchaseState.adTestCountry = urlString
            App.instance?.let { app ->
                SpUtils.putString2(app, "ad_test_country", urlString)
            }
            ToastUtil.showToast(this@DeveloperActivity, "重启生效")
        }
        s_2.T(testDialog)
    }

    fun browserTipDialog(view: View) {
        val dialog = BrowserGuideDialog(this, ActionClickListener(this, 1))
        s_2.T(dialog)
    }

    fun resetVipGuidShowTime(view: View) {
        // count is a fixed 0, so the stored interstitial count is written as 0 whenever
        // App.instance exists, and guidShown is cleared either way.
        val count: Int? = 0
        App.instance?.let { app ->
            if (count != null) {
                SpUtils.putInt2(app, count, "playback_interstitial_count")
            } else {
                SpUtils.putInt2(
                    app,
                    SpUtils.getIntValue(app, "playback_interstitial_count") + 1,
                    "playback_interstitial_count"
                )
            }
        }
        VipGuidHelper.guidShown = false
    }

    fun testInVip(view: View) {
        // The event goes both to Firebase Analytics and to AppLogger before the member center
        // opens.
        FirebaseAnalytics.getInstance(this).logEvent("member_center_show", null)
        AppLogger.log(LogEventMessage("member_center_show", null))
        startActivity(Intent(this, MemberCenterActivity::class.java))
    }

    fun consumePurchase(view: View) {
        // Nothing is consumed while the purchases LiveData holds no list, or when
        // billingRepository is null.
        val purchaseList = BillingManager.purchasesLiveData.value
        if (purchaseList != null) {
            BillingManager.billingRepository?.consumePurchases(purchaseList) { PurchaseResultCallback(true) }
        }
    }


    fun addMaxDownloadCount(view: View) {
        // Adds 99999 to the shared reward count, logs the holder, then calls persistRewardCount.
        val holder = RewardManager.instance
        holder.rewardCount += 99999
        AppLogger.log(GiveLogger(holder))
        holder.persistRewardCount()
        ToastUtil.showToast(this, "增加成功")
    }

    fun testNoDownloadAd(view: View) {
    }

    fun testServerParse(view: View) {
        // The toast text follows the value after the flip; mockJP below uses the same pattern for
        // mockJpEnabled.
        serverParseEnabled = !serverParseEnabled
        if (serverParseEnabled) {
            ToastUtil.showToast(this, "开启服务器解析测试")
        } else {
            ToastUtil.showToast(this, "关闭服务器解析测试")
        }
    }

    fun mockJP(view: View) {
        mockJpEnabled = !mockJpEnabled
        if (mockJpEnabled) {
            ToastUtil.showToast(this, "开启日本地区模拟")
        } else {
            ToastUtil.showToast(this, "关闭日本地区模拟")
        }
    }


    /**
     * Ignores the purchase result.
     */
    object PurchaseResultCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }

    }

    /**
     * Does nothing when invoked.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
        }

    }

    /**
     * Ignores the chosen value; print("") writes no visible text.
     */
    class FolderChooseCallback : SiteSelectionCallback {
        override fun onSiteSelected(chooseState: String) {
            print("")
        }
    }
}
