/*
 * Runs the app's main screen. onCreate inflates the drawer layout, builds the tab and page
 * controllers, ties billing, ads, VIP state and the download-page buttons to this activity, and
 * routes the launch intent. Each onResume re-reads VIP state and may queue the privacy, universal,
 * first-run guide and recommend dialogs through dialogQueue, keyed by name. onWindowFocusChanged
 * then runs the home page's SD-card prompt or clipboard check, but only while neither the privacy
 * nor the guide dialog is showing. SpUtils counters link these steps, and onDestroy unhooks
 * observers and dismisses every queued dialog.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.account.AccountManager

import app.ads4.AdManager

import download2.FetchAllTask

import app.ui5.BaseActivity
import base.LanguageContextSource
import base.PremiumResultListener
import base.PurchaseStateHandler
import base.SelectCountListener
import base.SelectModeListener
import base.UiStateHandler

import billing.BillingManager
import app.purchase3.loadEntitlement

import botX.ResumeHook

import com.applovin.exoplayer2.l.b0_2
import com.synerix.android.purchase.billing.BillingRepository
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import common.StartupTask
import common.VipLayoutClick

import compat.PermissionPolicy

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResult

import drawer.DrawerController
import drawer.MainTabsController
import drawer.PushActionHandler

import core.SelectButtonClick

import app.databinding.MainDrawerBinding

import app.dialog.ExitDialog
import dialog.GuideDialog
import app.dialog.PrivacyPolicyDialog
import app.dialog.RecommendFriendDialog
import dialog.UniversalCheckLog
import app.dialog.UniversalDialog
import app.dialog.FileCopyCallback
import dialog.UniversalImageMissingLog
import dialog.UniversalImageReadyLog
import app.dialog.MainActivityAction
import dialog.UniversalShowTimesLog

import app.ui6.ClickHandler as TopBarClick

import billing.VipManager

import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

import java.io.File
import java.io.IOException
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import lang.LanguageHelper


import logging.AppLogger as AppLog

import app.util4.FileDownloadCallback
import app.network.HttpClient as HttpClients
import app.util4.CookieUtil as SessionStore

import okhttp3.Request

import org.json.JSONObject

import page.FocusHandledLog
import page.FocusStateLog
import app.home2.InsFragment as HomeFragment

import permissions.StoragePermissions

import prefs.AppPrefs

import app.listeners.NavigationClickListener as VipEntryClick

import recommend.DayChangedLog
import recommend.RecommendCheckLog
import recommend.RecommendShowLog
import recommend.RecommendState

import app.config.RemoteConfig as RemoteValues

import result.ActivityResultHandler

import schedule.TaskRunner

import share.SharedTextTask

import shared.DeleteButtonClick
import app.zenroto.InfoActionClickListener
import app.zenroto.MenuClickListener

import app.storage.StorageHelper

import support.CancelButtonClick

import app.util3.ViewUtils

import app.common.DialogManager
import app.common.RemoteConfigUtils
import app.common.SpUtils

import viewmodel.MainViewModel

import web.WebUpload

/**
 * Supplies BaseActivity with its content frame through contentContainer. Fields that depend on the
 * layout stay null until onCreate has set binding.
 */
class MainActivity : BaseActivity() {

    @JvmField
    var binding: MainDrawerBinding? = null
    /**
     * Created in onCreate once binding exists. onDestroy asks it to dismiss its dialog.
     */
    internal var pageController: DrawerController? = null
    /**
     * Built lazily by the first handleIntent call that finds a non-null binding. Later intents
     * reuse the same handler.
     */
    internal var intentHandler: PushActionHandler? = null

    // 主导航器
    internal var drawerController: MainTabsController? = null

    // 隐私政策弹窗
    var privacyDialog: PrivacyPolicyDialog? = null

    // 引导弹窗
    var guideDialog: GuideDialog? = null

    // 引导弹窗是否已展示
    var guideShown: Boolean = false

    /**
     * Wall-clock milliseconds of the last time a finger-up hid actionRow1. It is updated only when
     * the row was actually hidden.
     */
    var lastTouchTime: Long = 0L

    // 弹窗管理器 - 统一管理所有弹窗
    val dialogQueue = DialogManager(
        s_2.i(
            arrayOf(
                "dialog_privacy",
                "dialog_guide",
                "dialog_universal",
                "dialog_discount",
                "dialog_topics",
                "dialog_score",
                "dialog_recommend",
                "dialog_detected"
            )
        )
    )

    /** Told by the tabs controller when the current account changes: the drawer header shows it. */
    fun interface AccountListener {
        fun onAccountChanged()
    }

    /**
     * Refreshes the whole drawer header list. It does nothing when binding or the left drawer is
     * null.
     */
    @JvmField
    val accountListener = AccountListener { binding?.leftDrawer?.headerAdapter?.notifyDataSetChanged() }

    /**
     * Resolved on first use, which is in onCreate when it is set as the binding's handler. Because
     * it comes from ViewModelProvider for this activity, the same instance outlives configuration
     * changes.
     */
    val viewModel: MainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    /**
     * The registration runs during construction, before the activity is started, as the Activity
     * Result API requires. Results are handed to ActivityResultHandler with this activity.
     */
    init {
        registerForActivityResult(StartForResult(), ActivityResultHandler(this))
    }

    /**
     * Runs before normal touch dispatch on every event, but acts only on finger-up. Any exception
     * is caught and printed, so the event still reaches super below.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            if (ev?.action == MotionEvent.ACTION_UP) {
                // 关闭输入法
                if (keyboardPending) {
                    binding?.let {
                        it.contentPager?.let { pager ->
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(pager.windowToken, 0)
                        }
                    }
                    keyboardPending = true
                }

                // 手指抬起时隐藏该视图，200ms 内只处理一次
                if (System.currentTimeMillis() - lastTouchTime > 200) {
                    binding?.actionRow1?.let { adView ->
                        if (adView.visibility == View.VISIBLE) {
                            binding?.actionRow1?.visibility = View.GONE
                            lastTouchTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // super is always called, whatever happened above, so the gesture still reaches child
        // views.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns null until onCreate has set binding.
     */
    override val contentContainer: FrameLayout? get() {
        return binding?.pageFrame
    }

    /**
     * Back never calls super here. Inside the browser tab it first walks back through web history,
     * and otherwise it opens the exit dialog. The activity finishes only from that dialog's
     * onConfirm.
     */
    override fun onBackPressed() {
        // 检查是否在浏览器内回退
        if (drawerController?.selectedTab == drawerController?.browser) {
            val webView = drawerController?.browser?.webView
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                return
            }
        }
        // 显示退出确认弹窗
        ExitDialog(this@MainActivity, object : ExitDialog.ExitListener {
            override fun onConfirm() {
                this@MainActivity.finish()
            }
        }).let { dialog -> s_2.T(dialog) }
    }

    /**
     * The order matters: binding is set first, because the intent handling, the controllers and
     * all button wiring below read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Makes the status bar transparent. The pager holder then gets immersive top padding, so
        // content is not drawn under it.
        applyStatusBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        binding?.let { bindingObj ->
            bindingObj.pagerHolder?.let { holder ->
                setImmersionPaddingTop(holder)
            }
        }
        AppLog.e { "MainT:: onCreate: binding: $binding, savedInstanceState: $savedInstanceState" }

        // The counters move only on a fresh creation, not when the activity is rebuilt with saved
        // state.
        if (savedInstanceState == null) {
            // The first startup time is written once, while the stored value is still 0. The value
            // is elapsedRealtime, which counts milliseconds since boot.
            if (SpUtils.getLong(this, "user_first_startup_time", 0L) == 0L) {
                SpUtils.putLong(this, "user_first_startup_time", SystemClock.elapsedRealtime())
            }
            // 启动次数+1
            SpUtils.putInt(this, SpUtils.getInt(this, "start_up_times") + 1, "start_up_times")
        }
        // This runs after setContentView, so binding is available for building the
        // PushActionHandler.
        handleIntent(intent)

        // Setting a lifecycle owner lets the layout's bound LiveData expressions update
        // automatically.
        binding?.let { bindingObj ->
            bindingObj.handler = viewModel
            bindingObj.lifecycleOwner = this
            bindingObj.leftDrawer.bindActivity(this)

            // 初始化导航控制器，下载页时才显示下载按钮
            drawerController = MainTabsController(
                this,
                bindingObj
            ) { page ->
                bindingObj.settingsButton.visibility =
                    ViewUtils.toVisibility(page == drawerController?.download)
            }

            // 初始化页面控制器
            pageController = DrawerController(
                bindingObj,
                this
            )
        }

        // Web upload is enabled only when the remote value is exactly 1. Any other value,
        // including 0, disables it.
        WebUpload.enabled = RemoteValues.getInstance().getLong("is_upload_web_open") == 1L

        // 初始化广告
        AdManager.attach(this)

        // 首次进入主页统计
        if (SpUtils.getInt(this, "start_up_times") == 1) {
            AppLog.e(
                b0_2.f(
                    FirebaseAnalytics.getInstance(this),
                    "first_enter_homepage",
                    null,
                    "first_enter_homepage",
                    null
                )
            )
        }

        // 内购组件绑定到当前页面的生命周期
        val app = application
        // A new BillingRepository is created on every onCreate and replaces the one in
        // BillingManager. It follows this activity's lifecycle.
        val repository = BillingRepository(app, BillingManager.settings)
        BillingManager.billingRepository = repository
        lifecycle.addObserver(repository)
        val paymentIssueManager = BillingManager.paymentIssueManager
        // BillingManager holds one shared paymentIssueManager. Each new MainActivity overwrites
        // its activity reference and registers it for its own lifecycle events.
        if (BillingManager.debug) {
            Log.d("PurchaseAgent::", "[PaymentIssueManager]bindActivity: ")
        }
        paymentIssueManager.activity = this
        lifecycle.addObserver(paymentIssueManager)

        // Language lookups now draw their context from this activity instance.
        LanguageHelper.contextSource = LanguageContextSource(this)
        registerReceiver(null, IntentFilter("android.intent.action.LOCALE_CHANGED"))

        // 加载权益信息
        val entitlementRepository = BillingManager.getEntitlementRepository()
        // GlobalScope is not tied to this activity, so loading the entitlement on the IO
        // dispatcher carries on even after the activity is destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            entitlementRepository.loadEntitlement()
        }
        val purchaseStateHandler = PurchaseStateHandler(this)
        // It is observed with this activity as the lifecycle owner, and each purchase status is
        // passed to a PurchaseStateHandler bound to this activity.
        BillingManager.getPurchaseState().purchaseStatus.observe(this) { purchaseStateHandler(it) }

        // The VIP state is refreshed again in each onResume.
        VipManager.refreshState(this)
        // Like the entitlement load, this fetch runs in GlobalScope on IO and is not cancelled
        // with the activity.
        GlobalScope.launch(Dispatchers.IO) {
            FetchAllTask.fetchAll(this@MainActivity)
        }
        AppLog.e(
            b0_2.f(
                FirebaseAnalytics.getInstance(this),
                "go_view_home",
                null,
                "go_view_home",
                null
            )
        )

        // 下载页相关按钮
        drawerController?.download?.let { downloadsFragment ->
            downloadsFragment.stateListener = SelectModeListener(this)
            // All of these download-page buttons use a 500 ms click throttle, and each listener
            // gets the downloads fragment. They are wired only when the tab controller has a
            // download page.
            downloadsFragment.sortListener = SelectCountListener(this)
            binding?.closeButton?.let {
                ViewUtils.setThrottleClick(500, SelectButtonClick(downloadsFragment, 5), it)
            }
            binding?.profileButton?.let {
                ViewUtils.setThrottleClick(500, DeleteButtonClick(downloadsFragment, 5), it)
            }
            binding?.settingsButton?.let {
                ViewUtils.setThrottleClick(500, com.smaato.sdk.nativead.view.b_2(this, 6), it)
            }
            binding?.historyButton?.let {
                ViewUtils.setThrottleClick(500, CancelButtonClick(downloadsFragment, 10), it)
            }
            // The saved layout type is restored into the view model, with "layout_grid" used when
            // nothing was saved.
            viewModel.layoutType.value = SpUtils.getString(this, "user_setting_layout_type", "layout_grid")
            binding?.actionRow3?.let {
                ViewUtils.setThrottleClick(500, InfoActionClickListener(3, this, downloadsFragment), it)
            }
            binding?.actionRow2?.let {
                ViewUtils.setThrottleClick(500, MenuClickListener(2, this, downloadsFragment), it)
            }
            binding?.drawerContent?.setOnClickListener(
                com.smaato.sdk.core.mvvm.model.imagead.a_2(3, this, downloadsFragment)
            )
        }

        // 会员文字渐变色
        binding?.statusText?.let { textView ->
            val text = getString(R.string.text_membership)
            // The gradient is horizontal and spans the measured width of the membership text.
            val paint = textView.paint
            // With no paint the width is 0, which gives a zero-length gradient.
            val width = paint?.measureText(text) ?: 0.0f
            // Computes half of 28dp in pixels, rounded. At density 3, 28 × 3 + 0.5 = 84.5, which
            // truncates to 84 and gives y = 42.0.
            val y = (28.0f * resources.displayMetrics.density + 0.5f).toInt() / 2.0f
            // Both points share the same y, so the colour changes only along x. CLAMP keeps the
            // end colour past the text width.
            val gradient = LinearGradient(
                0.0f,
                y,
                width * 1.0f,
                y,
                intArrayOf(Color.parseColor("#04CAA6"), Color.parseColor("#32C4F2")),
                floatArrayOf(0.0f, 1.0f),
                Shader.TileMode.CLAMP
            )
            textView.paint.shader = gradient
            textView.invalidate()
        }

        // The VIP views are set from the local state now, before the background sync below
        // finishes.
        updateVipViews()
        // syncStatus runs on IO in the scope that s_2.x returns for this activity.
        s_2.x(this).launch(Dispatchers.IO) {
            VipManager.syncStatus()
        }
        binding?.menuButton?.let {
            ViewUtils.setThrottleClick(500, com.smaato.sdk.interstitial.view.a_2(this, 4), it)
        }
        binding?.pagerHolder2?.let {
            ViewUtils.setThrottleClick(500, TopBarClick(this, 7), it)
        }
        TaskRunner.run(2, StartupTask(this, 1))

        // Premium 弹窗监听
        VipGuidActivity.onCloseListener = PremiumResultListener(this)

        val uiStateHandler = UiStateHandler(this)
        // It is observed with this activity as the lifecycle owner, and each UI state goes to a
        // handler bound to this activity.
        viewModel.uiState.observe(this) { uiStateHandler(it) }

        // The logo uses an 800 ms throttle, while the other buttons use 500 ms.
        binding?.logoImage?.let {
            ViewUtils.setThrottleClick(800, VipEntryClick(this, 5), it)
        }
        binding?.toolbarContainer?.let {
            ViewUtils.setThrottleClick(500, VipLayoutClick(this, 9), it)
        }
        // Set once per process: only the first MainActivity to finish onCreate records its time
        // since boot.
        if (App.mainShownTime == 0L) {
            App.mainShownTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Unhooks the listeners that shared objects still hold for this activity's views, then
     * dismisses the queued dialogs before calling super.
     */
    override fun onDestroy() {
        pageController?.dismissDialog()
        binding?.leftDrawer?.let { layout ->
            val banner = layout.binding.adBanner
            // Stops the drawer banner from turning pages: the page callback is removed and its
            // pending loop task is dropped.
            banner.mViewPager2.unregisterOnPageChangeCallback(banner.pageChangeCallback)
            banner.removeCallbacks(banner.loopTask)
            // Removes the header's observer and the tab controller's refresh callback from the
            // shared AccountManager.
            AccountManager.accountObservers.remove(layout.headerAdapter.accountObserver)
        }
        drawerController?.let { controller ->
            AccountManager.curAccountState.removeObserver(controller.refreshCallback)
        }

        // 关闭所有弹窗
        val dialogs = dialogQueue.dialogs
        // isSuppressed is raised before any dismissal. The try wraps the whole loop, so if one
        // dismiss throws, the rest are skipped, but the map is still cleared.
        dialogQueue.isSuppressed = true
        try {
            for (queuedDialog in dialogs.values) {
                queuedDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialogs.clear()
        super.onDestroy()
    }

    /**
     * Intents that reach an already running instance are routed the same way as the launch intent
     * in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1 is checked here. For any other code the check is skipped, and the
        // policy flag below is still stored.
        if (requestCode == 1) {
            // The check passes when the policy needs no permission, or when firstOrNull finds no
            // denied storage permission. For example, with two permissions where the second is
            // denied, firstOrNull returns it, and allGranted becomes false.
            val allGranted = PermissionPolicy.noPermissionRequired() ||
                StoragePermissions.storagePermissions.firstOrNull { perm ->
                    ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                } == null
            if (!allGranted) {
                // Without storage permission the screen closes, so the agreement below is never
                // recorded.
                finish()
                return
            }
        }

        privacyDialog?.let {
            s_2.n(it)
        }

        // Once this is true and storage is granted, showPrivacyDialogIfNeeded returns early on
        // later resumes.
        AppPrefs.get(this)
            .edit()
            .putBoolean("has_agree_policies", true)
            .apply()
    }

    override fun onRestart() {
        super.onRestart()
        AppLog.e { "MainT:: onRestart: " }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        AppLog.e { "MainT:: onRestoreInstanceState: " }
    }

    override fun onResume() {
        // Called before super.onResume.
        ResumeHook.get(this)

        // Any exception in this block skips the rest of it. The login check and the recommend
        // logic below still run.
        try {
            super.onResume()
            VipManager.refreshState(this)
            showPrivacyDialogIfNeeded()
            showUniversalDialogIfNeeded()

            // 首次启动显示引导弹窗
            if (SpUtils.getInt(this, "start_up_times") == 1 && !guideShown) {
                try {
                    guideShown = true
                    val newGuideDialog = GuideDialog(this)
                    guideDialog = newGuideDialog
                    dialogQueue.showDialog("dialog_guide", newGuideDialog)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Page index 1 is the browser, according to the log line. The posted task waits 500 ms
            // on API levels above 30 and runs with no delay on lower levels.
            if (binding?.contentPager?.currentItem == 1) {
                AppLog.e { "MainT:: onResume: 当前为浏览器页面，检测剪贴板发生了变化" }
                App.instance?.mainHandler?.postDelayed(
                    androidx.core.widget.c_2(this, 11),
                    if (Build.VERSION.SDK_INT > 30) 500L else 0L
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 登录失效时提示并退出账号
        val loggedIn = SessionStore.isLoggedIn()
        val account = AccountManager.curAccount
        // A saved account without a live session counts as expired: a long toast is prepared and
        // the account is logged out.
        if (account != null && !loggedIn) {
            val app = App.instance
            if (app != null) {
                val context: Context = app
                if (context !is Activity || !context.isFinishing) {
                    val toast = Toast.makeText(app, R.string.login_expired, Toast.LENGTH_LONG)
                    s_2.U(toast)
                }
            }
            AccountManager.logout(true)
        }

        // 记录每天的打开次数
        App.instance?.let { context ->
            val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            if (today != SpUtils.getInt(context, "recommend_day_last")) {
                SpUtils.putInt(context, today, "recommend_day_last")
                AppLog.e(DayChangedLog(today))
                SpUtils.putInt(context, SpUtils.getInt(context, "recommend_day_times") + 1, "recommend_day_times")
            }
        }

        // 推荐弹窗
        AppLog.e(RecommendCheckLog)
        var recommendDialog: RecommendFriendDialog? = null
        // RecommendState.shown guards this for the whole process. The recommend_day_tip flag is
        // saved before the dialog is built, so it is offered at most once per install, on the
        // first resume after more than 3 counted days, such as a count of 4.
        if (!RecommendState.shown) {
            if (SpUtils.getInt(this, "recommend_day_times") > 3 &&
                !SpUtils.getBoolean(this, "recommend_day_tip", false)
            ) {
                AppLog.e(RecommendShowLog)
                SpUtils.putBoolean(this, "recommend_day_tip", true)
                RecommendState.shown = true
                recommendDialog = RecommendFriendDialog(this, "day")
            }
        }
        recommendDialog?.let { dialogQueue.showDialog("dialog_recommend", it) }
    }

    // 不保存页面状态
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Calls super and logs. Android calls this overload only for activities with persistableMode
     * set to persistAcrossReboots.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        AppLog.e { "MainT:: onSaveInstanceState: " }
    }

    override fun onStart() {
        super.onStart()
        AppLog.e { "MainT:: onStart: " }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Runs the home page's pending checks when the window gains focus.
        if (hasFocus) {
            // 隐私弹窗和引导弹窗都未显示时才继续
            if (privacyDialog?.isShowing != true && guideDialog?.isShowing != true) {
                drawerController?.home?.let { mainPager ->
                    val isShowing = mainPager.popupDialog?.isShowing ?: false
                    AppLog.e(FocusStateLog(mainPager, isShowing))
                    run check@{
                        if (!isShowing) {
                            // When the app-open ad is ready, the clipboard check runs straight
                            // away.
                            val appOpenAd = AdManager.getAd("app_open_ad_id", null)
                            if (appOpenAd?.isReady == true) {
                                mainPager.checkClipboard()
                            } else {
                                // 防止第一次选择外置SD卡对话框被优先弹出
                                val context = mainPager.context
                                // The first_change_sd_card flag is saved before the storage check.
                                // This branch therefore runs at most once per install, even when
                                // no SD dialog is shown.
                                if (context != null && !context.getSharedPreferences("common_sp", MODE_PRIVATE)
                                        .getBoolean("first_change_sd_card", false)
                                ) {
                                    context.getSharedPreferences("common_sp", MODE_PRIVATE).edit()
                                        .putBoolean("first_change_sd_card", true).apply()
                                    // 没有外置SD卡存储路径时申请写入权限
                                    val localExternalSdWritableUri = context.getSharedPreferences("common_sp", MODE_PRIVATE)
                                        .getString("local_external_sd_writable_uri", null)
                                    // When there is no saved SD-card URI and StorageHelper has a
                                    // storage path, the SD dialog is shown. return@check leaves
                                    // only the run block, so the pending-dialog and clipboard
                                    // steps are skipped, while the log and the waitingFocus reset
                                    // below still happen.
                                    if (localExternalSdWritableUri.isNullOrEmpty() && StorageHelper.hasStoragePath()) {
                                        mainPager.sdCardDialog.show()
                                        return@check
                                    }
                                }
                                // 没有广告的话，执行原逻辑
                                if (!mainPager.showPendingDialog(false)) {
                                    mainPager.checkClipboard()
                                }
                            }
                        }
                    }
                    AppLog.e(FocusHandledLog)
                    // Cleared on every focus gain that reaches this point, whichever branch ran.
                    mainPager.waitingFocus = false
                }

                // Files are re-checked only while the downloads fragment is attached to an
                // activity.
                drawerController?.download?.let { downloadsFragment ->
                    if (downloadsFragment.isAdded && downloadsFragment.activity != null) {
                        downloadsFragment.getListState().adapter?.fileChecker?.check()
                    }
                }
            }
        }
    }

    /**
     * 未授权或未同意隐私政策时显示隐私弹窗
     */
    fun showPrivacyDialogIfNeeded() {
        // Returns early when the privacy dialog is already showing. Otherwise the dialog is needed
        // when storage permission is missing, or when permission is granted but the policies were
        // never accepted.
        if (privacyDialog?.isShowing == true) return

        val hasStoragePermission = PermissionPolicy.noPermissionRequired() ||
            StoragePermissions.storagePermissions.firstOrNull { perm ->
                ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
            } == null

        if (hasStoragePermission) {
            if (AppPrefs.get(this).getBoolean("has_agree_policies", false)) return
            FirebaseAnalytics.getInstance(this).logEvent("go_open_screen_page", null)
            // The event name logged differs: go_open_screen_page when permission is granted, and
            // photoPermission_show when it is missing.
            k_2.k("go_open_screen_page", null, AppLog)
        } else {
            FirebaseAnalytics.getInstance(this).logEvent("photoPermission_show", null)
            k_2.k("photoPermission_show", null, AppLog)
        }

        // A new dialog replaces the field, so the focus and resume checks always see the latest
        // one.
        val newPrivacyDialog = PrivacyPolicyDialog(this, 1)
        privacyDialog = newPrivacyDialog
        dialogQueue.showDialog("dialog_privacy", newPrivacyDialog)
    }

    /**
     * 解析远程配置的通用弹窗，下载图片并按每日次数显示
     */
    fun showUniversalDialogIfNeeded() {
        // Stays null unless every show condition below holds.
        var universalDialog: UniversalDialog? = null

        // Parsing and the image download happen only while UniversalDialog.bean is null. Once a
        // config is stored, later resumes neither re-read the remote value nor retry a missing
        // image.
        if (UniversalDialog.bean == null) {
            // A missing config comes back as an empty string, and then nothing is parsed.
            val configStr = RemoteConfigUtils.getString("universal_dialog_info", "")
            if (!configStr.isNullOrEmpty()) {
                try {
                    val json = JSONObject(configStr)
                    // The opt getters fill in defaults for missing keys: false, an empty string or
                    // 0. isShowClose defaults to true.
                    val isOpen = json.optBoolean("isOpen")
                    val imageUrl = json.optString("imageUrl")
                    val startTime = json.optLong("startTime")
                    val continueDay = json.optInt("continueDay")
                    val showTimesPerDay = json.optInt("showTimesPerDay")
                    val btnText = json.optString("btnText").trim()
                    val jumpRule = json.optInt("jumpRule")
                    val jumpInfo = json.optString("jumpInfo").trim()
                    val isShowClose = json.optBoolean("isShowClose", true)

                    val config = UniversalDialog.UniversalBean(
                        isOpen, imageUrl, startTime, continueDay, showTimesPerDay,
                        btnText, jumpRule, jumpInfo, isShowClose
                    )
                    // The bean is stored before cacheImage runs, so an exception there still
                    // leaves the config in place. A parse error leaves bean null, so the next
                    // resume tries again.
                    UniversalDialog.bean = config
                    config.cacheImage(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Starts a download only for an open config whose local image is missing.
            val current = UniversalDialog.bean
            if (current != null && current.isOpen) {
                val imageUrl = current.imageUrl
                if (imageUrl != null) {
                    val localPath = current.localImagePath
                    if (localPath == null || !File(localPath).exists()) {
                        AppLog.e(UniversalImageMissingLog)
                        val savePath = current.localImagePath
                        if (savePath != null) {
                            // The download goes to a sibling path with ".1" appended. For example,
                            // "/x/a.png" becomes "/x/a.png.1". FileCopyCallback receives both the
                            // temporary path and the final path.
                            val filePath = savePath + ".1"
                            App.instance?.let { context ->
                                AppLog.e(
                                    b0_2.f(
                                        FirebaseAnalytics.getInstance(context),
                                        "universal_download_start",
                                        null,
                                        "universal_download_start",
                                        null
                                    )
                                )
                            }
                            val listener = FileCopyCallback(filePath, savePath)

                            // 准备下载文件：目录已存在或创建成功时不再创建文件
                            run initFile@{
                                if (!TextUtils.isEmpty(filePath)) {
                                    try {
                                        if (!File(filePath).exists()) {
                                            var dirPath = ""
                                            if (TextUtils.isEmpty(filePath)) {
                                                dirPath = filePath
                                            } else {
                                                val index = filePath.lastIndexOf(File.separator)
                                                if (index != -1) {
                                                    dirPath = filePath.substring(0, index)
                                                }
                                            }
                                            if (!TextUtils.isEmpty(dirPath)) {
                                                val dir = File(dirPath)
                                                if (dir.exists() || dir.mkdirs()) {
                                                    return@initFile
                                                }
                                            }
                                            File(filePath).createNewFile()
                                        }
                                    } catch (e: IOException) {
                                        Log.e("FileUtil", "initFile: e = $e")
                                    }
                                }
                            }

                            // enqueue runs the request asynchronously on OkHttp's threads. The
                            // image therefore does not exist during this call, and the show check
                            // below can succeed only on a later resume.
                            val request = Request.Builder().url(imageUrl).build()
                            HttpClients.client.newCall(request).enqueue(FileDownloadCallback(listener, filePath))
                        }
                    }
                }
            }
        }

        // This check runs on every resume, whether or not the config was parsed just now.
        AppLog.e(UniversalCheckLog)
        val config = UniversalDialog.bean
        // UniversalDialog.hasShown guards the dialog for the whole process, and an image must
        // already be on disk.
        if (!UniversalDialog.hasShown && config != null && config.isOpen) {
            val localPath = config.localImagePath
            if (localPath != null && File(localPath).exists()) {
                val now = System.currentTimeMillis()
                val startTime = config.startTime
                // Counts whole days since startTime by integer division of milliseconds. For
                // example, now = startTime + 1.5 days gives 1, so with continueDay 3 the dialog
                // can appear on days 0, 1 and 2.
                val dayHasPassed = (now - startTime) / 86400000
                AppLog.e(UniversalImageReadyLog)

                if (dayHasPassed < config.continueDay) {
                    // The key adds the day count to the start timestamp. With startTime 1000 and
                    // day 2, the key is "universal_show_record_1002", so each day gets its own
                    // counter.
                    val key = String.format("universal_show_record_%d", startTime + dayHasPassed)
                    // If App.instance is null this throws. The onResume try block catches it.
                    val showTimes = SpUtils.getInt(App.instance!!, key)
                    AppLog.e(UniversalShowTimesLog(dayHasPassed, showTimes))

                    // This method only reads the day's count. It shows the dialog while the count
                    // is below showTimesPerDay.
                    if (showTimes < config.showTimesPerDay) {
                        universalDialog = UniversalDialog(this, MainActivityAction(this, config))
                    }
                }
            }
        }
        universalDialog?.let {
            dialogQueue.showDialog("dialog_universal", it)
        }
    }

    /**
     * 查找已添加的 HomeFragment
     */
    fun findHomeFragment(): HomeFragment? {
        // Searches only the fragments added directly to this activity's manager, not child
        // fragments. It returns the first HomeFragment it finds, or null.
        return supportFragmentManager.fragments.find { it is HomeFragment } as? HomeFragment
    }

    /**
     * 处理分享文本和推送打开的 Intent
     */
    fun handleIntent(intent: Intent?) {
        // Does nothing until binding exists. Shared text wins over push extras. Bundle.getInt
        // returns 0 for a missing key, so extras without fcm_key match neither value.
        binding?.let {
            if (intentHandler == null) {
                intentHandler = PushActionHandler(it, this)
            }
            val handler = intentHandler
            if (handler != null && intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    val text = extras.getString("android.intent.extra.TEXT")
                    if (!text.isNullOrEmpty()) {
                        // Posting to pageFrame defers the shared-text work to a later turn of the
                        // main thread's message queue.
                        it.pageFrame.post(SharedTextTask(11, extras, handler))
                    } else if (extras.getInt("fcm_key") == 539035697) {
                        App.instance?.let { app ->
                            FirebaseAnalytics.getInstance(app).logEvent("fcm_open_survival", null)
                            k_2.k("fcm_open_survival", null, AppLog)
                        }
                        handler.handleAction(extras)
                    } else if (extras.getInt("fcm_key") == 539035696) {
                        handler.handleAction(extras)
                    }
                }
            }
        }
    }

    /**
     * 跳转到浏览器页面并加载链接
     */
    fun jumpBrowserFragment(url: String?) {
        // The browser tab is selected and shown before loading. A null url only switches tabs.
        AppLog.e { "MainT:: jumpBrowserFragment: url: $url" }
        drawerController?.let { b ->
            b.selectedTab = b.browser
            b.updateTabs()
            b.selectTab(true)
        }
        url?.let { u ->
            drawerController?.browser?.loadUrl(u)
        }
    }

    /**
     * 根据会员状态切换会员入口
     */
    fun updateVipViews() {
        // Exactly one of the two entries is visible: the logo for non-VIP users and the toolbar
        // container for VIP users.
        val isVip = VipManager.isVip()
        binding?.logoImage?.visibility = ViewUtils.toVisibility(!isVip)
        binding?.toolbarContainer?.visibility = ViewUtils.toVisibility(isVip)
    }

    /** Opens the Q&A screen; it has no multi-media switch, so the flag changes nothing there. */
    fun showQA(shouldShowMultiMediaSwitch: Boolean = true) = QAActivity.start(this)

    companion object {
        // 为 true 时，手指抬起会收起软键盘
        @JvmField
        var keyboardPending: Boolean = false

        // Static, so it can be called before any MainActivity exists. Four ads always load. The
        // download banner is skipped for users without ads, and the collect banner loads only when
        // exit_ad_type is exactly 1.
        @JvmStatic
        fun preloadAds() {
            AdManager.load("home_banner_ad")
            AdManager.load("parse_complete_int_ad")
            AdManager.load("app_open_ad_id")
            AdManager.load("exit_native_ad")
            if (!VipManager.hasNoAds()) {
                AdManager.load("download_banner_ad")
            }
            if (RemoteValues.getInstance().getLong("exit_ad_type") == 1L) {
                AdManager.load("collect_banner_ad")
            }
        }
    }
}
