/*
 * Shows a list of media items as a vertical pager, one page per item, and can put ad pages between
 * them. Launcher.start stores the items in the static sharedInfo and then starts the screen, and
 * onCreate reads them back from there. refreshFragmentList rebuilds the pager's page list and
 * picks the page to show. refreshCurFragment then turns off the old page, turns on the new one and
 * updates its buttons. Orientation decides whether swiping works, and finish closes the screen
 * only through the interstitial callback.
 */
package selnevia.instagram.video.downloader.photo.zenroto

import app.ads4.BaseAd
import app.util4.LogEventMessage
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.batchdownload.ui.SwitchClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import app.common.SpUtils
import app.config.RemoteConfig
import app.databinding.PagerScreenBinding
import app.dialog.ZenroToGuideDialog
import interstitial.AdManager
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import app.listeners.ActionClickListener
import app.listeners.NavigationClickListener
import logging.AppLogger
import media.MediaUtils
import app.zenroto.ActivityAdLoadListener
import app.zenroto.AdNativeLoader
import app.zenroto.AdVisibilityCallback
import app.zenroto.AdvertFragment
import app.zenroto.ZenroToAdapter
import app.zenroto.PauseFragmentLog
import app.zenroto.PreviewCallbacks
import app.zenroto.PreviewItemSource
import app.zenroto.PreviewPagerAdapter
import app.zenroto.RefreshLinkInfoLog
import app.zenroto.ResumeFragmentLog
import app.zenroto.RunOnUiThreadHandler
import app.zenroto.ShowNativeAdFailedLog
import app.zenroto.ShowOnUiThreadAction
import app.zenroto.ShowPromptObserver
import app.zenroto.TopBottomPageCallback
import app.player.PlayerManager
import reward.RewardManager
import trigger.CheckShowHolderAlt
import trigger.PlayTriggerLog
import app.ui5.BaseActivity
import app.util3.ViewUtils

class ZenroToActivity : BaseActivity(), PreviewCallbacks, AdVisibilityCallback {
    /**
     * Used by infoChangeListener so that a page's change report always refreshes the buttons on
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by media URL, so refreshFragmentList reuses the same fragment for an item across
     * rebuilds. Items that share a URL also share one fragment instance.
     */
    private val fragmentCache: MutableMap<String, ZenroToFragment> = HashMap()
    /**
     * The pager's current pages: media fragments, with AdvertFragment pages in between when ads
     * are on. It is null until the first refresh, and countAdItemsBefore returns 0 while it is
     * null.
     */
    private var fragmentList: ArrayList<Fragment>? = null
    lateinit var binding: PagerScreenBinding
    private var currentFragment: Fragment? = null
    private var adController: AdNativeLoader? = null
    /**
     * Records whether the list built last time had ad pages. refreshFragmentList compares it with
     * the new state to decide which position to restore.
     */
    private var isAdShowing = false
    var previewData: PreviewItemSource? = null
    @JvmField var fromSource: String = "History"
    private var pagerAdapter: PreviewPagerAdapter? = null
    /**
     * Read once, when the activity is constructed. It is used as a modulus when ad pages are
     * inserted, so it must be positive whenever ads are shown.
     */
    private val adPeriod = RemoteConfig.getInstance().getLong("multi_ad_period").toInt()
    /**
     * True when the item refreshFragmentList was given is audio. Audio turns off both swiping and
     * ad pages.
     */
    private var isAudio = false
    private var hasPendingNav = false
    /**
     * onFinish and onPrevious move the pager only while this is 0.
     */
    private var autoPlayMode = 0
    private var currentConfig: Configuration? = null

    /** Set once the first local playback is prepared, so the tip is shown only once. */
    var isPrepared = false

    /**
     * True until the first page's controls are set up, so the play tip shows on that page only.
     */
    var isPlaying = true

    /**
     * The same instance is added to the reward flow in onCreate and removed in onDestroy, so the
     * removal matches the registration.
     */
    private val connectivityListener: ShowPromptObserver = ShowPromptObserver()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned before updateLayoutForOrientation, which reads both the top
        // layout and the pager from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_preview)
        updateLayoutForOrientation()

        fromSource = intent.getStringExtra("from") ?: "History"
        // With no shared data the screen finishes and returns before any pager or observer setup,
        // so later steps in onCreate can rely on previewData.
        previewData = sharedInfo ?: run {
            finish()
            return
        }
        val player = playerManager.getInstance()
        player.playWhenReady = true
        val bundle = Bundle()
        bundle.putString("type", fromSource)
        FirebaseAnalytics.getInstance(this).logEvent("preview_enter", bundle)
        AppLogger.bus.post(LogEventMessage("preview_enter", bundle))

        hideStatusBar(this, binding.clTopLayout)

        // fragmentList is still null here on a fresh start, so the adapter starts empty.
        // refreshFragmentList fills it in below.
        val fragments = fragmentList ?: ArrayList()
        pagerAdapter = PreviewPagerAdapter(this).apply {
            this.fragments = fragments
        }
        binding.pager.also {
            it.orientation = ViewPager2.ORIENTATION_VERTICAL
            it.adapter = pagerAdapter
        }
        // This has to exist before refreshFragmentList, because that method reads
        // adController.isAdShown to decide whether to insert ad pages.
        adController = AdNativeLoader(this, ShowOnUiThreadAction(this))

        refreshFragmentList(previewData?.startIndex ?: 0)

        // Swiping between items is turned off for audio and in landscape.
        // updateLayoutForOrientation applies the same rule again on every rotation.
        val canScroll = !isAudio && !isLandscape()
        binding.pager.setUserInputEnabled(canScroll)
        val adManager = RewardManager.getInstance()
        val rewardFlow = adManager.rewardFlow
        var localVar = connectivityListener
        rewardFlow.addObserver(localVar)

        // Back and full-screen taps are throttled to one per 500 ms.
        ViewUtils.setThrottledClickListener(
            500, ActionClickListener(this, 3),
            (binding.ivBack),
        )
        ViewUtils.setThrottledClickListener(
            500, NavigationClickListener(this, 4),
            binding.tvFullScreen,
        )
        binding.pager.registerOnPageChangeCallback(TopBottomPageCallback(this))

        CheckShowHolderAlt.action?.invoke()

        AppLogger.bus.post(PlayTriggerLog)
    }

    override fun onResume() {
        super.onResume()
        AdManager.setActivity(this)
        // The guide appears only when the source is not HomeTask or DalvaLin, the per-source
        // preference is still true (its default), and there is more than one item to switch
        // between.
        if (fromSource != "HomeTask" && fromSource != "DalvaLin"
            && SpUtils.getBooleanOrDefault(
                this, "multi_preview_guide_" + fromSource, true
            )
        ) {
            val data = sharedInfo
            if (data != null && (data.items?.size ?: 0) > 1) {
                ZenroToGuideDialog(this, SwitchClickListener(this, 6)).show()
            }
        }

        if (AdManager.canShowAd()) {
            // 不展示广告了
            AppLogger.bus.post(ShowNativeAdFailedLog)
            if (binding.frame?.visibility == View.VISIBLE) {
                binding.frame?.removeAllViews()
                binding.frame?.visibility = View.GONE
            }
        } else if (binding.frame != null) {
            // Uses the collect banner if it is already loaded. Otherwise it attaches a load
            // listener to the download banner, which shows it in the frame.
            if (app.ads4.AdManager.isAdReady("collect_banner_ad")) {
                app.ads4.AdManager.getAd("collect_banner_ad", null)?.showInContainer(binding.frame!!)
            } else {
                app.ads4.AdManager.getAd("download_banner_ad", null)?.apply {
                    val listener = ActivityAdLoadListener(this@ZenroToActivity, this, binding.frame!!)
                    callback = listener
                    BaseAd.forcePortrait(this)
                }
            }
        }
    }

    /**
     * The player is released first. super.finish runs only inside the callback passed third to
     * showInterstitial, so the screen closes only when AdManager calls it. The last callback opens
     * the VIP screen when it receives true.
     */
    override fun finish() {
        playerManager.getInstance().release()
        AdManager.showInterstitial(
            "parse_complete_int_ad",
            "playback",
            {
                val bundle = Bundle().apply {
                    putString("type", fromSource)
                }
                FirebaseAnalytics.getInstance(this).logEvent("preview_exit", bundle)
                AppLogger.bus.post(LogEventMessage("preview_exit", bundle))
                super.finish()
            }, null, {
                if (it == true) {
                    VipGuidActivity.Launcher.launch(
                        this,
                        "player_back",
                        discountSkuHelper.resultLauncher
                    )
                }
            })
    }

    override fun onStop() {
        super.onStop()
        AppLogger.bus.post { "ZenroToActivityTT:: onStop: " }
        // Stops playback when the screen leaves the foreground. playWhenReady is set back to true
        // only in onCreate.
        playerManager.player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same listener instance that onCreate added to the reward flow.
        RewardManager.getInstance().rewardFlow.removeObserver(connectivityListener)
        app.ads4.AdManager.getAd("collect_banner_ad", null)?.apply { BaseAd.forcePortrait(this) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the status bar again each time the window gains focus.
        hideStatusBar(this, binding.clTopLayout)
    }

    /**
     * Moves forward and wraps around. With 5 pages and the current position 4, it goes to (4 + 1)
     * % 5 = 0. The count includes ad pages, so this can land on an AdvertFragment.
     */
    override fun onFinish() {
        hasPendingNav = true
        if (autoPlayMode == 0) {
            val adapter = binding.pager.getAdapter()
            val currentIndex = binding.pager.getCurrentItem()
            if (adapter != null && adapter.getItemCount() > 0) {
                val nextIndex = (currentIndex + 1) % adapter.getItemCount()
                binding.pager.setCurrentItem(nextIndex, false)
            }
        }
    }

    override fun onPrevious() {
        hasPendingNav = true
        if (autoPlayMode == 0) {
            val adapter = binding.pager.getAdapter()
            val currentIndex = binding.pager.getCurrentItem()
            if (adapter != null && adapter.getItemCount() > 0) {
                // Adding the count before the modulus avoids a negative index. From position 0 of
                // 5 pages: (0 - 1 + 5) % 5 = 4, the last page.
                val previousIndex = (currentIndex - 1 + adapter.getItemCount()) % adapter.getItemCount()
                binding.pager.setCurrentItem(previousIndex, false)
            }
        }
    }

    /**
     * Does not call super, so the framework saves no state for this screen, including the pager's
     * fragments.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    // 可视化变化
    override fun onVisibilityChanged(v: Boolean) {
        // Shows or hides the banner frame when the ad loader reports a visibility change.
        binding.frame?.visibility = if (v) View.VISIBLE else View.GONE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        // In landscape, back first returns to portrait instead of finishing the screen.
        if (isLandscape()) {
            // Rotating back to portrait triggers onConfigurationChanged, which shows the top
            // layout again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Stored so that isLandscape reads the new orientation.
        currentConfig = newConfig

        // 处理横竖屏切换
        updateLayoutForOrientation()
    }

    /**
     * Landscape hides the top bar and turns off swiping. Portrait shows it and allows swiping
     * unless the current item is audio.
     */
    fun updateLayoutForOrientation() {
        if (isLandscape()) {
            // 横屏模式：隐藏顶部布局，禁止滑动切换
            binding.clTopLayout.visibility = View.GONE
            binding.pager.setUserInputEnabled(false)
        } else {
            // 竖屏模式：显示顶部布局，允许滑动切换
            binding.clTopLayout.visibility = View.VISIBLE
            binding.pager.setUserInputEnabled(!isAudio)
        }
    }

    fun isLandscape(): Boolean {
        // currentConfig is set only in onConfigurationChanged; until then the resources'
        // configuration gives the starting orientation.
        return (currentConfig ?: resources.configuration).orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    // 统计第 1 项到指定位置（包括当前位置）之间的媒体页数量，即该位置对应的数据列表索引
    fun countAdItemsBefore(targetPosition: Int): Int {
        val fragments = fragmentList ?: return 0
        var mediaCount = 0

        for (i in 1 until (targetPosition + 1)) {
            val fragment = fragments.getOrNull(i)
            if (fragment is ZenroToFragment) {
                mediaCount++
            }
        }
        return mediaCount
    }

    /**
     * defaultIndex -1 keeps the pager's current position. A value of 0 or more is treated as a
     * data-list index, and it also sets isAudio from that item's type.
     */
    fun refreshFragmentList(defaultIndex: Int) {
        val mediaList = previewData?.items ?: return
        if (defaultIndex >= 0) {
            isAudio = mediaList.getOrNull(defaultIndex)?.mediaInfo?.type == "audio"
        }

        // Ad pages are inserted only when the ad loader reports an ad as shown and the item is not
        // audio.
        val curShowAd = adController?.isAdShown == true && !isAudio

        // 如果 defaultIndex 为 -1，使用当前fragment位置，否则使用 defaultIndex
        val targetIndex = if (defaultIndex != -1) defaultIndex else binding.pager.currentItem
        // When the current position is kept, it is turned into a data index by skipping over any
        // ad pages before it.
        var indexInDataList = if (defaultIndex != -1) {
            defaultIndex
        } else {
            countAdItemsBefore(targetIndex)
        }

        // 利用mediaList和adPeriod来生成一个新的列表：fragmentList
        val newFragmentList = ArrayList<Fragment>()
        var index = 0
        mediaList.forEach { mediaVo ->
            val url = mediaVo.mediaInfo.url
            // Cached fragments are reused, but each one, new or reused, is told the current ad
            // state below.
            val fragment = fragmentCache.getOrPut(url) {
                ZenroToFragment(
                    this,
                    mediaVo,
                    fromSource,
                    this,
                    this
                )
            }
            fragment.reloadPages(-1, curShowAd)
            fragment.pendingPageSelected = curShowAd
            newFragmentList.add(fragment)
            // index counts only media items when ads are on. With adPeriod 3 and 7 items, the
            // pages are M M M Ad M M M Ad M, which is 9 pages.
            if (curShowAd) { // 每 adPeriod 个页面后插入一个广告页
                index++
                if (index % adPeriod == 0) {
                    newFragmentList.add(AdvertFragment())
                }
            }
        }

        fragmentList = newFragmentList
        pagerAdapter?.apply {
            fragments = newFragmentList
            notifyDataSetChanged()
        }

        // If ads have just been turned on, this finds the page whose item equals the data item at
        // indexInDataList, and falls back to 0 if none matches. For example, with adPeriod 3 and
        // data index 4, the pages are M0 M1 M2 Ad M3 M4, so it picks position 5. If ads have just
        // been turned off, the data index equals the pager position. Otherwise the target position
        // is kept as is.
        val switchToIndex = if (!isAdShowing && curShowAd) {
            val mediaVo = mediaList.getOrNull(indexInDataList)
            newFragmentList.indexOfFirst {
                (newFragmentList.getOrNull(
                    newFragmentList.indexOf(it)
                ) as? ZenroToFragment)?.mediaList == mediaVo
            }.coerceAtLeast(0)
        } else if (isAdShowing && !curShowAd) {
            indexInDataList
        } else {
            targetIndex
        }

        AppLogger.bus.post { "refreshFragmentList: fragmentList.size: ${newFragmentList.size}" }
        AppLogger.bus.post {
            "refreshFragmentList: defaultIndex: $defaultIndex, curShowAd: $curShowAd, isShowAd: $isAdShowing" +
                    ", currentItemIndex: $targetIndex, indexInDataList: $indexInDataList, switchToIndex: $switchToIndex"
        }
        // Updated only after switchToIndex is chosen, because that choice compares the old ad
        // state with the new one.
        isAdShowing = curShowAd
        binding.pager.setCurrentItem(switchToIndex, false)
        refreshCurFragment(newFragmentList.getOrNull(switchToIndex))
    }

    /**
     * Turns off the previous media page first: it dismisses its menus, stops its playback and
     * detaches its listener. Then it turns on the new page, so only the current page holds
     * infoChangeListener. An ad page loads its native ad instead. The new page is recorded before
     * the buttons are refreshed.
     */
    fun refreshCurFragment(curFragment: Fragment?) {
        AppLogger.bus.post {
            "ZenroToActivityTT:: refreshCurFragment: fragment: ${curFragment?.hashCode() ?: 0}"
        }
        this@ZenroToActivity.currentFragment?.let { fragment ->
            if (fragment is ZenroToFragment) {
                AppLogger.bus.post(PauseFragmentLog(fragment))
                fragment.moreMenu?.dismiss()
                fragment.speedMenu?.dismiss()
                fragment.pagerAdapter?.setPlayState(false)
                fragment.infoChangeListener = null
            }
        }
        (curFragment as? ZenroToFragment)?.let { fragment ->
            val infoChangeListener = infoChangeListener
            AppLogger.bus.post(ResumeFragmentLog(fragment))
            fragment.infoChangeListener = infoChangeListener
            fragment.pagerAdapter?.setPlayState(true)
            fragment.pagerAdapter?.boundHolders?.forEach {
                // Ad rows inside the media page load their ads when the page becomes current.
                if (it is ZenroToAdapter.AdViewHolder) {
                    it.loadAd()
                }
            }
        }
        (curFragment as? AdvertFragment)?.let { fragment ->
            fragment.loadNativeAd()
        }

        this@ZenroToActivity.currentFragment = curFragment
        this@ZenroToActivity.updateCurFragmentUi()
    }

    /**
     * Acts only on a media page that is attached to a context. The audio-track check runs only for
     * a video whose download is COMPLETED. Every other case hides the audio status.
     */
    fun updateCurFragmentUi() {
        val fragment = currentFragment as? ZenroToFragment
        val curContext = fragment?.context

        if (fragment != null && curContext != null) {
            val mediaVo = fragment.mediaList
            val isStatusDone = AdManager.getDownloadStatus(curContext, mediaVo) == StatusUtil.Status.COMPLETED

            val curLinkInfo = fragment.getCurrentLinkInfo()
            if (curLinkInfo != null && curLinkInfo.type == "video" && isStatusDone) {
                MediaUtils.checkAudioTrack(
                    curContext,
                    curLinkInfo.localUri,
                    RunOnUiThreadHandler(fragment, mediaVo, curLinkInfo)
                )
            } else {
                fragment.pageViews?.updateAudioStatus(View.GONE, false)
            }

            fragment.pageViews?.let { viewHolder ->
                val visibility = ViewUtils.visibleOrGone(curLinkInfo != null)
                val infoLayout = viewHolder.infoLayout
                val infoContext = infoLayout.context
                val bundle = bundleOf("from" to "preview")
                if (infoContext != null) {
                    FirebaseAnalytics.getInstance(infoContext).logEvent("wallpaper_btn_show", bundle)
                    AppLogger.bus.post(LogEventMessage("wallpaper_btn_show", bundle))
                }
                infoLayout.binding.wallpaperButton.visibility = visibility
                val horizontalLayout = viewHolder.infoHorizontalLayout
                val horizontalContext = horizontalLayout.context
                val horizontalBundle = bundleOf("from" to "preview")
                if (horizontalContext != null) {
                    FirebaseAnalytics.getInstance(horizontalContext).logEvent("wallpaper_btn_show", horizontalBundle)
                    AppLogger.bus.post(LogEventMessage("wallpaper_btn_show", horizontalBundle))
                }
                horizontalLayout.binding.wallpaperButton.visibility = visibility
            }

            fragment.pageViews?.let { viewHolder ->
                val visibility = ViewUtils.visibleOrGone(curLinkInfo != null)
                viewHolder.infoLayout.binding.detailButton.visibility = visibility
                viewHolder.infoHorizontalLayout.binding.detailButton.visibility = visibility
            }

            AppLogger.bus.post(RefreshLinkInfoLog(curLinkInfo))

            // Feedback is shown only for a completed download that is not audio and has a
            // non-empty local URI.
            fragment.pageViews?.let { viewHolder ->
                val visibility = ViewUtils.visibleOrGone(
                    isStatusDone && curLinkInfo?.type != "audio"
                            && curLinkInfo != null
                            && curLinkInfo.localUri?.isNotEmpty() == true
                )
                viewHolder.infoLayout.binding.feedbackButton.visibility = visibility
                viewHolder.infoHorizontalLayout.binding.feedbackButton.visibility = visibility
            }
        }

        fragment?.getCurrentLinkInfo()
    }

    /**
     * sharedInfo carries the items from start to the new screen; onCreate and onResume read it
     * from here.
     */
    companion object Launcher {
        /**
         * 使用share中缓存数据
         */
        @JvmField
        var sharedInfo: PreviewItemSource? = null

        /**
         * sharedInfo is set before startActivity, so it is in place when onCreate runs.
         */
        @JvmStatic
        fun start(activity: Activity, data: PreviewItemSource?, from: String) {
            val intent = Intent(activity, ZenroToActivity::class.java)
            intent.putExtra("from", from)
            sharedInfo = data
            activity.startActivity(intent)
        }
    }

    /**
     * A function object that does nothing when invoked.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {
        }
    }


    /**
     * Ignores its Boolean and posts updateCurFragmentUi to the main thread. refreshCurFragment
     * gives it to the current media page.
     */
    private val infoChangeListener: (Boolean) -> Unit = {
        mainHandler.post { updateCurFragmentUi() }
    }
    /**
     * One per activity. onCreate and finish use getInstance(), while onStop uses the nullable
     * player.
     */
    val playerManager: PlayerManager = PlayerManager()
}
