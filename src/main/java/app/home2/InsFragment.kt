/*
 * Drives the Instagram link input page of the home screen: the user types, pastes or copies a
 * link, and the page decides whether it is already downloaded, downloading, not an Instagram link,
 * a home-page link or a new post to parse. Button clicks go through onClick and clipboard reads go
 * through autoParseClipboard, and both end in parseLink. parseLink checks AdManager,
 * DownloadStore2 and the media database, then shows a confirmation dialog for the first detection
 * or schedules the parse directly after that. onViewCreated wires the view model, the banner and
 * tab helpers, the discount countdown listeners, the LiveData observers and a once-a-day in-app
 * update check, and onDestroy releases the listeners, the launcher and the dialogs. The binding is
 * created in onCreateView, and the progress, login and detection dialogs are kept in fields so
 * later calls can update or dismiss them.
 */
package app.home2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import ui.click2.ActionClickListener
import admob.InterstitialAdWrapper
import app.network.ApiResponse
import app.discover.TopicFragment
import billing.BillingManager
import app.ui.click.ClickHandler
import click.IconClickHandler
import app.util4.LogEventMessage
import app.util4.CookieUtil
import app.util4.ClipboardReader
import app.common.SpUtils
import app.common.RemoteConfigUtils
import config2.ServiceLocator
import app.databinding.BaseLinkDialogBinding
import app.databinding.MainBinding2
import app.soldedex.InsDetector
import app.dialog.ChooseDownloadFolderDialog
import app.dialog.LoginDialog
import app.dialog.LoginInvalidationDialog
import app.dialog.ProgressDialog2
import app.dialog.VipLoginDialog
import app.dialog.WidthDialog
import app.topics.TopicsManager
import interstitial.AdManager
import app.download.fragment.EventObserver
import download2.DownloadStore2
import app.util3.applyImageSpans
import app.util3.runOnMainThread
import app.util3.ViewUtils.setThrottledClick
import app.util3.toVisibleOrGone as toVisibility
import app.billing.util.toPaddedString
import app.util.links.InstagramUrls
import app.personal.list.MultiClickListener as DialogActionClickListener
import logging.AppLogger
import media.MediaDownloadHelper
import app.insta.model.InsPostData
import network.NetworkMonitor
import listeners.SwitchingObserver as YearCountdownObserver
import app.parse2.CompletionRunnable
import app.parse2.SoldeDex
import app.ui3.ListObserver
import app.ui6.StoryObserver as FestivalCountdownObserver
import sale.DiscountVisibleObserver
import sale.WeeklyCountdownObserver
import app.download3.SocialLinkHandler
import app.storage.StorageHelper
import bean.TaskVO
import tasks.SuccessListenerAdapter
import text.toStyledText
import topics.TopicsPreferencesDialog
import app.download5.EventTracker
import trigger.CheckShowHolder
import trigger.CheckShowLog
import update.CheckUpgradeHandler
import update.InstallStateHandler
import update.UpgradeCheckLog
import update.UpgradeConfigLog
import update.UpgradeEligibilityLog
import update.UpgradeHelper
import update.UpgradeStartCheckLog
import app.home.HomeViewModel
import app.vip.DiscountManager
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.util.Date
import java.util.regex.Pattern
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.okdownload.core.cause.EndCause

class InsFragment : TopicFragment(1),
    View.OnClickListener, TextWatcher, LoginInvalidationDialog.ResultListener {

    @JvmField var autoDownloadEnabled = false
    /**
     * Ignores its first argument and opens the login screen for the share URL with the
     * "login_click" source. Both login dialogs in showLoginDialog receive it, and it does nothing
     * once the fragment has no activity.
     */
    val loginClickHandler: (String, String) -> Unit = { _, shareUrl ->
        activity?.let { LoginActivity.LoginLauncher.start(it, shareUrl, "login_click", false) }
    }

    /**
     * progressUpdater writes into this dialog only while it is showing; dismissLoadingDialog
     * dismisses it and always resets it to null.
     */
    var progressDialog: ProgressDialog2? = null
    var topicsDialog: TopicsPreferencesDialog? = null

    lateinit var binding: MainBinding2
    /**
     * Holds the login dialog that showLoginDialog built last; if it is still showing, it is passed
     * on before the next one is created.
     */
    var dialog: Dialog? = null
    var linkHandler: LoginInvalidationDialog? = null
    /**
     * Time in milliseconds of the last accepted download-button press, used by onClick to drop
     * presses less than 500 ms apart.
     */
    var lastClickTime = 0L
    var adHelper: BannerAdHolder? = null
    var pagerHelper: HomeTabController? = null

    /**
     * Starts true, so the first Instagram post link in this fragment's lifetime goes through the
     * confirmation dialog. parseLink sets it false after any such link, and autoParseClipboard
     * checks the download list only once it is false.
     */
    var isFirstDetect = true
    lateinit var systemDocumentResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Built once on first access; requireContext throws if that first access happens while the
     * fragment is not attached.
     */
    val downloadDialogProvider by lazy {
        ChooseDownloadFolderDialog(
            requireContext(), true,
            viewModelLazy, "before_download"
        )
    }
    /**
     * Each call posts a new CompletionRunnable to SoldeDex's main handler; the Boolean is
     * ignored.
     */
    val onAdClosed: (Boolean) -> Unit = {
        SoldeDex.mainHandler.post(CompletionRunnable())
    }

    /**
     * Clipboard text seen by the last autoParseClipboard call. It is stored whether or not it was
     * an Instagram link, so an unforced check skips the same text next time.
     */
    var lastParseLink: String? = null
    val viewModelLazy by lazy {
        FolderChooseListener(this)
    }

    /**
     * Confirmation dialog from the first detection; parseLink dismisses a previous one before
     * parsing again, and onDestroy handles it as well.
     */
    var detectedDialog: WidthDialog? = null

    /**
     * Login state from BillingManager; showLoginDialog picks the premium dialog only while its
     * value is not true, and onViewCreated observes it for the view's lifetime.
     */
    val loginStateLiveData = BillingManager.getInstance().loginState
    /**
     * Observes the download counter's success times, registered in onViewCreated with the view
     * lifecycle owner.
     */
    val loginObserver = EventObserver(this, 2)

    /**
     * Expands the app bar by resetting a non-zero offset to 0, then forwards the call to the page
     * fragment at the pager's current index. With no page list or an out-of-range index, nothing
     * more happens.
     */
    override fun scrollToTop() {
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is AppBarLayout.Behavior) {
            if (behavior.topAndBottomOffset != 0) {
                behavior.setTopAndBottomOffset(0)
            }
        }
        pagerHelper?.let {
            val fragments = it.pageFragments ?: return@let
            val fragment = fragments.getOrNull(it.binding.pager.currentItem) as TopicFragment?
            fragment?.scrollToTop()
        }
    }

    /**
     * Only for ad-free users: runs the pending check action if one is set and posts CheckShowLog
     * to the log bus.
     */
    override fun onLeave() {
        if (AdManager.isAdFree()) {
            CheckShowHolder.action?.invoke()
            AppLogger.logBus.post(CheckShowLog)
        }
    }

    /**
     * Replaces any showing login dialog with a new one for the failed response and logs
     * ins_login_show when the new dialog is handled; returns early when the fragment has no
     * activity.
     */
    fun showLoginDialog(response: ApiResponse<InsPostData>) {
        val currentActivity = activity ?: return
        // Tests run in the order post, reel, story, so a URL matching more than one test gets the
        // first type; anything else is "unknown".
        val type = when {
            InstagramUrls.isPost(response.sourceUrl) -> "post"
            InstagramUrls.isReel(response.sourceUrl) -> "reel"
            InstagramUrls.isStory(response.sourceUrl) -> "story"
            else -> "unknown"
        }
        if (dialog?.isShowing == true) {
            dialog?.let { com.google.android.play.core.appupdate.s_2.n(it) }
        }
        val unlockCallback = loginClickHandler
        val loginUrl = response.sourceUrl
        // The premium dialog is used only when an ad is loaded and BillingManager does not report
        // the user as logged in; its extra callback forces a clipboard re-parse that bypasses the
        // lastParseLink check. Both dialogs get the same type, URL and login callback.
        val showDialog = if (AdManager.isLoaded && loginStateLiveData.value != true) {
            val premiumDialog = VipLoginDialog(currentActivity) { autoParseClipboard(true) }
            premiumDialog.apply {
                premiumTag = type
                loginTag = loginUrl
                loginCallback = unlockCallback
            }
        } else {
            val loginDialog = LoginDialog(currentActivity)
            loginDialog.apply {
                primaryText = type
                secondaryText = loginUrl
                onConfirm = unlockCallback
            }
        }
        dialog = showDialog
        // A freshly built dialog is not yet showing, so this branch runs for it: the dialog is
        // passed on, and the content type and cookie login state are logged to Firebase and the
        // log bus.
        if (!showDialog.isShowing) {
            dialog?.let { com.google.android.play.core.appupdate.s_2.T(it) }
            val money = Bundle().apply {
                putString("type", type)
                putBoolean("login", CookieUtil.isLoggedIn())
            }
            FirebaseAnalytics.getInstance(currentActivity).logEvent("ins_login_show", money)
            AppLogger.logBus.post(LogEventMessage("ins_login_show", money))
        }
    }

    /**
     * Called when the login invalidation dialog reports a result; opens the login screen for the
     * share URL with the "account_expired" source.
     */
    override fun onResult(shareUrl: String) {
        activity?.let { LoginActivity.LoginLauncher.start(it, shareUrl, "account_expired", false) }
    }

    /**
     * Maps a parse fraction and a stage onto the progress dialog: stage 1 shows the parsing text,
     * stage 2 the speed-up text and any other value the finalizing text. For percent 0.42 the bar
     * is set to 42 and the label reads "42%". Does nothing without a context or when the dialog is
     * absent or hidden.
     */
    val progressUpdater: (Float, Int) -> Unit = { percent, stage ->
        (context)?.let { ctx ->
            val levelText = when (stage) {
                1 -> ctx.getString(R.string.parsing_in_progress)
                2 -> ctx.getString(R.string.speed_up_link)
                else -> ctx.getString(R.string.finalizing_process)
            }
            val dialog = progressDialog
            if (dialog?.isShowing == true) {
                val progress = (percent * 100).toInt()
                dialog.binding.retryTextView.text = levelText
                dialog.binding.progressBar.progress = progress
                dialog.binding.emptyTextView.text = String.format("%d%%", progress)
            }
        }
    }

    @SuppressLint("ShowToast")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so the binding and the tab helper built below
        // share one instance.
        val mainViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        val re = binding
        re.viewModel = (mainViewModel)
        re.lifecycleOwner = this
        context?.also {
            adHelper = BannerAdHolder(
                re.cvAd, re.flContainer,
                this
            )
            pagerHelper =
                HomeTabController(
                    mainViewModel,
                    re, it, this
                )
            // Cancels any queued unique work named InsParseWork each time the view is created.
            WorkManager.getInstance(it)
                .cancelUniqueWork("InsParseWork")
        }
        activity?.also {
            FirebaseAnalytics.getInstance(it).logEvent("page_ins_show", null)
            AppLogger.logBus.post(LogEventMessage("page_ins_show", null))
        }

        ServiceLocator.getDownloadCounter()
            .successTimesLiveData
            .observe(viewLifecycleOwner, loginObserver)

        context?.apply {
            val vipBg = ResourcesCompat.getDrawable(resources, R.drawable.ic_login_diamond, null)
            if (vipBg != null) {
                // Converts 12 dp to pixels with rounding: at density 2.75 this is 12 × 2.75 + 0.5
                // = 33.5, truncated to 33.
                val h = (12.0f * resources.displayMetrics.density + 0.5f).toInt()
                vipBg.setBounds(0, 0, h, h)
                val span = ImageSpan(vipBg)
                // The one-element span array is passed to applyImageSpans together with the text
                // that ends in the " ImageSpan0" suffix.
                val spanned = (getString(R.string.upgrade_premium) + " ImageSpan0").applyImageSpans(
                    com.google.android.play.core.appupdate.s_2.i(arrayOf(span))
                )
                binding.tvSecond.text = spanned
            }
        }


        // The upgrade card is hidden for ad-free users.
        binding.clRoot.visibility = (!AdManager.isAdFree()).toVisibility()

        context?.also {
            val s = RemoteConfigUtils.vipGuideConfig
            // Only "without_login" changes the text; "remove_ad" and any other config value fall
            // back to the remove-ads string.
            binding.tvFifth.text = when {
                s == "remove_ad" -> it.getString(R.string.remove_all_ads)

                s == "without_login" ->
                    it.getString(R.string.text_member_feature_no_login).toStyledText()

                else -> it.getString(R.string.remove_all_ads)

            }
        }

        updateActionIcons()

        // These four listeners are removed in onDestroy, not in onDestroyView.
        DiscountManager.festivalCountdown.addListener(adObserver)
        DiscountManager.yearCountdown.addListener(vipObserver)
        DiscountManager.weeklyCountdown.addListener(discountObserver)
        DiscountManager.discountVisible.addListener(upgradeObserver)

        // Draws the current countdown state right away.
        updateCountdown()

        re.moveContainer.setOnClickListener(ClickHandler(this, 12))
        re.ivSecond.setOnClickListener(IconClickHandler(this, 13))
        // ivThird, tvFirst and ivFirst all go to onClick, each with a 500 ms throttle, and onClick
        // dispatches on the view id.
        setThrottledClick(500, this, binding.ivThird)
        setThrottledClick(500, this, binding.tvFirst)
        // The fragment is its own TextWatcher, so afterTextChanged resets the text colour and icon
        // visibility on every edit, including the setText calls in setInputUrl and onClick.
        binding.editText.addTextChangedListener(this)
        setThrottledClick(500, this, binding.ivFirst)
        setThrottledClick(500, ActionClickListener(this, 11), binding.cvCard)
        setThrottledClick(500, com.smaato.sdk.interstitial.view.a_2(this, 8), binding.clRoot)
        re.editText.onFocusChangeListener = FocusVisibilityListener()
        InsDetector.resultLiveData.observe(viewLifecycleOwner, ParseResultObserver(this))
        loginStateLiveData.observe(viewLifecycleOwner, ListObserver(1, this))

        // Ad-free users get neither the frequent-list post nor the banner.
        if (!AdManager.isAdFree()) {
            pagerHelper?.apply {
                val adapter = this.frequentAdapter
                adapter.binding?.recyclerView?.post(androidx.lifecycle.y_2(adapter, 12))
            }
            adHelper?.showBannerAd()
        }

        // The LiveData's value is itself an observable, and it is observed here for the view's
        // lifetime.
        val upgradeObserve = UpgradeHelper.liveData.value
        val observerUpgrade =
            AdCallback(UpdateDownloadedSnackbar(this))
        upgradeObserve.observe(viewLifecycleOwner, observerUpgrade)

        activity?.let { mainActivity ->
            AppLogger.logBus.post(UpgradeCheckLog)
            val upgradeConfig = UpgradeHelper.upgradeConfig.value
            AppLogger.logBus.post(UpgradeConfigLog(upgradeConfig))
            // daily update check limit
            val dateString = UpgradeHelper.dateFormat.format(Date())
            val preferences =
                mainActivity.applicationContext.getSharedPreferences(
                    "common_sp",
                    Context.MODE_PRIVATE
                )
            // last_check_day is only read here; a stored value other than today's formatted date
            // counts as the first check today.
            val isFirstToday = preferences.getString("last_check_day", "") != dateString

            // true when the configured minimum version is newer than this build
            val compareVersion: Boolean = if (upgradeConfig.updateType >= 0) {
                val minVersion = upgradeConfig.minVersion
                if (minVersion != null) {
                    val minParts = minVersion.split(".")
                    val currentParts = "4.1.7.2".split(".")
                    var result = 0
                    for (i in 0 until minOf(minParts.size, currentParts.size)) {
                        val minPart = minParts[i].toIntOrNull() ?: Int.MAX_VALUE
                        val currentPart = currentParts[i].toIntOrNull() ?: Int.MAX_VALUE
                        if (minPart < currentPart) {
                            result = -1
                            break
                        }
                        if (minPart > currentPart) {
                            result = 1
                            break
                        }
                    }
                    val notNewer = if (result == 0 && minParts.size != currentParts.size) {
                        minParts.size <= currentParts.size
                    } else {
                        result <= 0
                    }
                    !notNewer
                } else {
                    // With no minimum version configured, any non-negative updateType qualifies.
                    true
                }
            } else {
                false
            }

            AppLogger.logBus.post(UpgradeEligibilityLog(isFirstToday, compareVersion))

            // The update manager is queried only when both the once-a-day condition and the
            // version condition hold.
            if (isFirstToday && compareVersion) {
                AppLogger.logBus.post(UpgradeStartCheckLog)
                // appUpdateInfo is requested a second time below for the completion listener, and
                // the install state listener is registered before either request finishes.
                val appUpdateInfoTask =
                    UpgradeHelper.getAppUpdateManager().appUpdateInfo

                appUpdateInfoTask.addOnSuccessListener(
                    SuccessListenerAdapter(CheckUpgradeHandler(mainActivity), 7)
                )
                appUpdateInfoTask.addOnFailureListener(com.applovin.exoplayer2.m0_2(12))

                UpgradeHelper.getAppUpdateManager().registerListener(
                    InstallStateHandler(
                        mainActivity
                    )
                )
                UpgradeHelper.getAppUpdateManager()
                    .appUpdateInfo.addOnCompleteListener(com.applovin.exoplayer2.a.h0_2(mainActivity, 7))
            }
        }

        // Logs the SD card detection event at most once per install. The flag is written first, so
        // later launches skip this block even when no storage path was found.
        requireContext().run {
            val common =
                getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            val isUploadUserSd =
                common.getBoolean("have_upload_user_sd", false)
            if (!isUploadUserSd) {
                getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("have_upload_user_sd", true)
                    .apply()
                if (StorageHelper.hasStoragePath()) {
                    FirebaseAnalytics.getInstance(this).logEvent("detection_sd", null)
                    AppLogger.logBus.post(LogEventMessage("detection_sd", null))
                }
            }
        }
    }

    @Suppress("LongMethod")
    fun parseLink(url: String, url2: Boolean): Boolean {
        if (context == null) return false
        // 4097: already downloaded, 4098: downloading, 4099: not found
        var status = 4099
        // A matching AdManager task takes priority. The media database is read only when no task
        // matches and the in-memory download map is null or empty, so a non-empty map without a
        // match leaves the link treated as new.
        val existingTask = AdManager.findTaskByUrl(url)
        if (existingTask == null) {
            val downloadMap = DownloadStore2.downloadsLiveData.value

            if (downloadMap.isNullOrEmpty()) {
                // Any failure while reading the database is swallowed and leaves the status at not
                // found, so the link goes on to be parsed.
                runCatching {
                    val infos = MediaInfoDatabase2.getInstance(App.instance!!).infoDao().all
                    val match = infos.firstOrNull { AdManager.matchesUrl(it, url) }
                    if (match != null) {
                        if (match.endCause == EndCause.COMPLETED.ordinal) {
                            status = 4097
                        } else {
                            val taskVO = TaskVO(match)

                            EventTracker.track(taskVO, MediaDownloadHelper.sourceOf(taskVO))
                            status = 4098
                        }
                    }
                }
            }
        } else {
            if (existingTask.mediaInfo.endCause == EndCause.COMPLETED.ordinal) {
                status = 4097
            } else {
                EventTracker.track(existingTask, MediaDownloadHelper.sourceOf(existingTask))
                // Marks the found task as not new before reporting it as downloading.
                existingTask.isNewTask = false
                status = 4098
            }

        }
        if (status == 4097 || status == 4098) {
            if (url2) {
                val ctx = context
                val resId = if (status == 4097) R.string.already_downloaded else R.string.downloading
                // The toast is skipped when the context is a finishing activity.
                if (ctx != null && !(ctx is Activity && ctx.isFinishing)) {
                    Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show()
                }
            }
            return false
        }
        if (!Pattern.compile("https?://.*instagram\\.com/.*").matcher(url).matches()) {
            context?.let {
                // Links that are not from Instagram go to SocialLinkHandler first. Only when it
                // declines does the user see the error toast and red input text, which
                // afterTextChanged resets on the next edit.
                if (!SocialLinkHandler.handleSharedUrl(it, url)) {
                    if (!(it is Activity && it.isFinishing)) {
                        Toast.makeText(
                            it, R.string.please_provide_an_instagram_url_new,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    binding.editText.setTextColor(ContextCompat.getColor(it, R.color.error_color))
                }
            }
        } else if (InstagramUrls.isHomepage(url)) {
            (activity as MainActivity).jumpBrowserFragment(url)
        } else {
            detectedDialog?.dismiss()
            AppLogger.logBus.post(LogStartToParse(this, url))
            // Only the first detection is confirmed, through a queued dialog whose download button
            // carries the URL; every later link is scheduled for parsing at once.
            if (isFirstDetect) {
                (activity as? MainActivity)?.apply {
                    val details = LogDebugMessage(url)
                    val linkDialog = WidthDialog(this)   // confirmation dialog
                    val linkBinding = BaseLinkDialogBinding.inflate(linkDialog.layoutInflater)
                    linkDialog.setContentView(linkBinding.root)
                    setThrottledClick(
                        500,
                        DialogActionClickListener(1, details, linkDialog),
                        linkBinding.downloadText
                    )
                    setThrottledClick(
                        500,
                        com.smaato.sdk.interstitial.view.a_2(linkDialog, 6),
                        linkBinding.cancelText
                    )
                    detectedDialog = linkDialog
                    linkDialog.setOnDismissListener(DetectedDialogDismissListener(this@InsFragment))
                    dialogQueue.showDialog("dialog_detected", linkDialog)
                }
            } else {
                SoldeDex.scheduleParse(url, null, 14)
            }
            AppLogger.logBus.post(LogStartToParseSkipped)
            // Cleared after both branches, so the dialog path is taken once per fragment instance.
            isFirstDetect = false
        }
        return true
    }

    /**
     * Reads the clipboard and, for a new Instagram link, fills the input and parses it without the
     * status toast, returning parseLink's result. Returns false when the text is empty, when it is
     * unchanged and the call is not forced, when the link is already in the download list, or when
     * it is not an Instagram link. A non-Instagram link that SocialLinkHandler accepts is still
     * put in the input.
     */
    fun autoParseClipboard(isForce: Boolean): Boolean {
        AppLogger.logBus.post { "MainT:: autoDownload: " }
        val ctx = context ?: return false
        val candidate = ClipboardReader.readClipboardUrl(ctx)?.toString() ?: ""
        val etInsUrl = binding.editText

        AppLogger.logBus.post {
            "MainT:: isForce: $isForce, autoDownload: copied: $candidate, etInsUrl.text: ${etInsUrl.text?.toString()}, lastParseLink: $lastParseLink"
        }

        // isForce lets the same clipboard text be parsed again; empty text is rejected even when
        // forced.
        if ((!isForce && lastParseLink == candidate) || candidate.isEmpty()) {
            return false
        }
        lastParseLink = candidate
        if (Pattern.compile("https?://.*instagram\\.com/.*").matcher(candidate).matches()) {
            setInputUrl(candidate)

            // The download-list check is skipped before the first detection, so the very first
            // clipboard link always reaches parseLink.
            if (!isFirstDetect && AdManager.checkExistingUrl(candidate)) {
                context?.apply {
                    if (!(this is Activity && this.isFinishing)) {
                        Toast.makeText(
                            this,
                            R.string.already_in_the_download_list,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return false
            }
            // Moves the cursor to the end of the text just set.
            etInsUrl.setSelection(etInsUrl.text.length)
            return if (!TextUtils.isEmpty(candidate)) parseLink(candidate, false) else false
        }
        AppLogger.logBus.post { "MainT:: autoDownload: not instagram url" }
        if (SocialLinkHandler.handleSharedUrl(ctx, candidate)) {
            setInputUrl(candidate)
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * Restores the normal colour that parseLink may have switched to the error colour, then
     * updates the icons.
     */
    override fun afterTextChanged(s: Editable?) {
        context?.apply {
            binding.editText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorTextSecondary
                )
            )
        }
        updateActionIcons()
    }


    /** The login or premium dialog the home page last opened. */
    val popupDialog: Dialog? get() = dialog

    /** The folder chooser offered when an SD card is found and no folder on it is writable yet. */
    val sdCardDialog get() = downloadDialogProvider

    /** True until the main screen has handled the window focus after start. */
    var waitingFocus = true

    /** Looks at the clipboard for a link to parse, skipping one that was parsed already. */
    fun checkClipboard() = autoParseClipboard(false)

    /**
     * Shows a dialog that waits for the home page to get focus: the discount offer when one is
     * due, on the first focus after start or when forced. True when one was shown, so the caller
     * leaves the clipboard alone.
     */
    fun showPendingDialog(force: Boolean): Boolean = (force || waitingFocus) && showDiscountDialog()

    /**
     * Returns true whenever DiscountManager builds a dialog, even when the activity is not a
     * MainActivity and the dialog is not queued; returns false without an activity or a dialog.
     */
    fun showDiscountDialog(): Boolean {
        val currentActivity = activity ?: return false
        return DiscountManager.createDiscountDialog(currentActivity)?.let {
            if (currentActivity is MainActivity) {
                currentActivity.dialogQueue.showDialog("dialog_discount", it)
            }
            true
        } == true
    }

    fun showTopicDialog() {
        // All five checks must pass, including startCount being exactly 2, so the topic picker
        // opens on its own only on that start. The dialog is kept in topicsDialog and queued when
        // the activity is a MainActivity.
        if (TopicsManager.isFirstStart
            && TopicsManager.canShowDiscover(CookieUtil.isLoggedIn())
            && !TopicsManager.isLoaded
            && TopicsManager.startCount == 2
            && !TopicsManager.hasSelectedType
        ) {
            context?.apply {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("discover_auto_show_type_dialog", null)
                AppLogger.logBus.post(
                    LogEventMessage(
                        "discover_auto_show_type_dialog",
                        null
                    )
                )

                val preferencesDialog = TopicsPreferencesDialog(this, "Auto")
                topicsDialog = preferencesDialog
                (activity as? MainActivity)?.dialogQueue?.showDialog("dialog_topics", preferencesDialog)
            }
        }
    }

    /**
     * Shows ivFirst when the input has text and ivThird when it is empty; INVISIBLE keeps each
     * icon's space in the layout.
     */
    fun updateActionIcons() {
        binding.ivFirst.visibility = if (binding.editText.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        binding.ivThird.visibility = if (binding.editText.text.isNotEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Created with the fragment, so the instances registered in onViewCreated are the same ones
     * removed in onDestroy.
     */
    val adObserver = FestivalCountdownObserver(this, 2)
    val vipObserver = YearCountdownObserver(this, 1)
    val discountObserver = WeeklyCountdownObserver(this, 3)
    val upgradeObserver = DiscountVisibleObserver(this, 2)

    /**
     * Handles the three ids wired to this listener; a click from any other id does nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.tvDownload -> {
                val currentTime = System.currentTimeMillis()
                // double click prevent
                if (currentTime - lastClickTime >= 500) {
                    lastClickTime = currentTime

                    val editable = binding.editText.text?.toString()

                    var safeUrl = editable?.replace("\n", "")?.replace(" ", "")
                    if (!safeUrl.isNullOrEmpty()) {
                        val httpIndex = safeUrl.indexOf("http")
                        if (httpIndex >= 0) safeUrl = safeUrl.substring(httpIndex)
                    }

                    var input = editable
                    if (editable != safeUrl) {
                        binding.editText.setText(safeUrl)
                        input = safeUrl
                    }

                    // A link that is not from Instagram is only logged as non_inslink here; it
                    // still goes to parseLink, which decides how to handle it.
                    if (input == null || !Pattern.compile("https?://.*instagram\\.com/.*").matcher(input).matches()) {
                        val context = context
                        val money = Bundle().apply {
                            putString("site", input)
                        }
                        context?.also {
                            FirebaseAnalytics.getInstance(it).logEvent("non_inslink", money)
                            AppLogger.logBus.post(LogEventMessage("non_inslink", money))
                        }
                    }
                    if (!TextUtils.isEmpty(input)) {
                        // Only an explicit false from the network monitor blocks parsing; a null
                        // state lets it go ahead.
                        if (network.NetworkMonitorHolder.getInstance().connectedState.value == false) {
                            context?.apply {
                                if (!(this is Activity && this.isFinishing)) {
                                    Toast.makeText(
                                        this,
                                        R.string.please_check_your_network,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else {
                            // true asks parseLink to show a toast when the link is already
                            // downloaded or downloading.
                            parseLink(input.toString(), true)
                        }
                    } else if (context != null) {
                        context?.apply {
                            if (!(this is Activity && this.isFinishing)) {
                                Toast.makeText(this, R.string.no_url_detected, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                // The click event is logged on every press, including presses dropped by the 500
                // ms throttle.
                activity?.also {
                    FirebaseAnalytics.getInstance(it).logEvent("ins_checkURL_click", null)
                    AppLogger.logBus.post(LogEventMessage("ins_checkURL_click", null))
                }
            }
            R.id.ivPasteLink -> {
                // Paste is ignored while the progress dialog is showing.
                progressDialog?.takeIf { it.isShowing }?.let { return }
                val trim = ClipboardReader.readClipboardUrl(v.context)?.toString() ?: ""

                if (!TextUtils.isEmpty(trim)) {
                    setInputUrl(trim)
                } else {
                    context?.apply {
                        if (!(this is Activity && this.isFinishing)) {
                            Toast.makeText(this, R.string.no_url_detected, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                activity?.also {
                    FirebaseAnalytics.getInstance(it).logEvent("ins_paste_click", null)
                    AppLogger.logBus.post(LogEventMessage("ins_paste_click", null))
                }
                // An empty clipboard also fails this match, so it is logged as non_inslink with an
                // empty site.
                val reel = Pattern.compile("https?://.*instagram\\.com/.*").matcher(trim).matches()

                if (!reel) {
                    val context = context
                    val money = Bundle().apply {
                        putString("site", trim)
                    }
                    context?.also {
                        FirebaseAnalytics.getInstance(it).logEvent("non_inslink", money)
                        AppLogger.logBus.post(LogEventMessage("non_inslink", money))
                    }
                }
            }


            R.id.ivClearText -> {
                // Clearing also stores the empty string as the cached input.
                setInputUrl("")
                activity?.also {
                    FirebaseAnalytics.getInstance(it)
                        .logEvent("ins_clear_click", null)
                    AppLogger.logBus.post(LogEventMessage("ins_clear_click", null))
                }
            }
        }
    }

    /**
     * Setting the text triggers afterTextChanged; when a context is available, the value is also
     * saved under cache_input_key.
     */
    fun setInputUrl(url: String) {
        binding.editText.setText(url)
        context?.apply {
            SpUtils.putString2(this, "cache_input_key", url)
        }
    }

    var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Splits the remaining discount time into hours, minutes and seconds: 3,725,000 ms gives 1 h,
     * 2 min and 5 s, and hours are not wrapped at 24. The countdown is visible only while the
     * discount is not closed and at least one of the three offers is running; the background
     * prefers festival, then year, then week.
     */
    fun updateCountdown() {
        val remainingMillis = DiscountManager.remainingMillis
        val hour = remainingMillis / 3600000
        val minute = (remainingMillis % 3600000) / 60000
        val second = ((remainingMillis % 60000) / 1000)
        val needShow = !DiscountManager.discountClosed &&
            (DiscountManager.festivalRunning || DiscountManager.weekRunning || DiscountManager.yearRunning)
        AppLogger.logBus.post { "checkVipState: isShow: $needShow, hour: $hour, minute: $minute, second: $second" }
        // The values are computed on the calling thread; only the view changes go through
        // runOnMainThread.
        runOnMainThread {
            binding.moveContainer.visibility = needShow.toVisibility()
            val bgRes = if (DiscountManager.festivalRunning) {
                R.drawable.bg_home_festival_limit
            } else if (DiscountManager.yearRunning) {
                R.drawable.bg_home_year_limit
            } else {
                R.drawable.bg_home_week_limit
            }
            binding.moveContainer.setBackgroundResource(bgRes)
            binding.tvThird.text = hour.toPaddedString()
            binding.tvFourth.text = minute.toPaddedString()
            binding.tvSixth.text = second.toPaddedString()
        }
    }

    override fun onDestroyView() {
        binding.flContainer.removeCallbacks(null)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The launcher is registered in onCreate because activity result registration must happen
        // before the fragment is started; onDestroy unregisters it.
        systemDocumentResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                com.applovin.exoplayer2.i.n_2(this, 8) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
            )
        // Points the global interstitial hook at this fragment's onAdClosed.
        InterstitialAdWrapper.onInterstitialLoaded = onAdClosed
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here; because the property is lateinit, any method that reads it
        // before this call throws.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_ins, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Dismisses the loading dialog, handles the detection dialog, and releases the launcher
        // and the countdown listeners registered in onCreate and onViewCreated.
        super.onDestroy()
        dismissLoadingDialog()
        detectedDialog?.let { com.google.android.play.core.appupdate.s_2.n(it) }

        systemDocumentResultLauncher.unregister()

        DiscountManager.festivalCountdown.removeListener(adObserver)
        DiscountManager.yearCountdown.removeListener(vipObserver)
        DiscountManager.weeklyCountdown.removeListener(discountObserver)
        DiscountManager.discountVisible.removeListener(upgradeObserver)
    }

    fun dismissLoadingDialog() {
        // Skips the dismiss when the fragment is detached and records any exception in
        // Crashlytics; the reference is dropped afterwards in every case.
        try {
            if (!this.isDetached) {
                progressDialog?.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        progressDialog = null
    }

    override fun onPause() {
        super.onPause()
        AppLogger.logBus.post { "MainT:: onPause: " }
    }

    override fun onResume() {
        // Each resume shows the banner again, refreshes the download helper and updates the
        // extract tip in the task view.
        super.onResume()
        AppLogger.logBus.post { "MainT:: onResume: " }
        adHelper?.showBannerAd()
        MediaDownloadHelper.refresh()
        binding.taskView.updateExtractTip()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
