/*
 * Shows one download task as swipeable pages in a ViewPager2, with portrait, landscape and music
 * panels, and routes panel buttons to wallpaper, ringtone, share, audio extraction, speed and loop
 * actions. onViewCreated builds the info binder and adapter and wires the buttons for audio or
 * non-audio tasks. It then calls reloadPages, which rebuilds the page list from
 * mediaList.linkInfoList, moves the pager and calls refreshCurrentPage, which ends in
 * updateControls choosing the visible panel. Player state lives in previewActivity.playerManager
 * and is shared with the adapter. binding exists only between onCreateView and onDestroyView, so
 * methods that touch views check it or return early.
 */
package selnevia.instagram.video.downloader.photo.zenroto

import interstitial.AdManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.setOnClickAction
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.ZenroToBinding
import download2.DownloadStore2
import download.AudioExtractor
import app.util.AppHelpers
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity
import logging.AppLogger
import app.common.RingtoneWallpaperHelper
import app.dialog.SystemPermissionDialog
import app.player.SpeedBottomSheet
import app.zenroto.AdVisibilityCallback
import app.zenroto.EmptyHandler
import app.zenroto.FixedPreviewItemSource
import app.zenroto.InitIndicatorLog
import app.zenroto.LeftRightPageCallback
import app.zenroto.ZenroToAdapter
import app.zenroto.ZenroToInfoBinder
import app.zenroto.NextMusicClickListener
import app.zenroto.OpenSourceUriAction
import app.zenroto.PlayerControlListener
import app.zenroto.PreviewCallbacks
import app.zenroto.PreviewDialog
import app.zenroto.PreviewItem
import app.zenroto.PreviousMusicClickListener
import app.zenroto.RefreshFragmentListLog
import app.zenroto.RefreshFragmentListLog2
import app.zenroto.ReleasePlayerAction
import app.zenroto.SetShowStatusLog
import app.zenroto.SwitchToLocalPlayLog
import reward.RewardManager
import app.picker.PickerCallback
import bean.TaskVO
import app.util3.setThrottledClickListener

/**
 * Gets its host activity, task and callbacks through the constructor; fromTag is sent as the
 * analytics "type" and, when it equals "History", changes what happens at the end of playback.
 */
class ZenroToFragment(
    private val previewActivity: ZenroToActivity,
    val mediaList: TaskVO,
    private val fromTag: String,
    private val actionListener: PreviewCallbacks?,
    private val dataHolder: AdVisibilityCallback,
) : Fragment(), PlayerControlListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any use after the view is gone sees
     * null.
     */
    private var binding: ZenroToBinding? = null
    /**
     * Created in onViewCreated; outlives the view, so onDestroy, onPause and onStop can still
     * reach its holders.
     */
    var pagerAdapter: ZenroToAdapter? = null

    /**
     * Holds the pendingSelected value from the previous reloadPages call; reloadPages compares it
     * with the new value before overwriting it, to decide which page becomes active.
     */
    var pendingPageSelected = false
    var title: String? = null

    /**
     * Being non-null is read as "playing" by refreshCurrentPage and stopAllPlayback; it is invoked
     * with true after a successful audio extraction and with false after each page refresh.
     */
    var infoChangeListener: ((Boolean) -> Unit)? = null

    /**
     * One item per link, plus an optional trailing item with no link and the ad flag set; built
     * only by reloadPages.
     */
    private var pageItems: ArrayList<PreviewItem>? = null

    /**
     * Fixed once in onViewCreated from the task's media type; picks the music panel over the info
     * panels.
     */
    private var isAudio = false
    /**
     * Page index used by playCompleteListener, updateControls, onResume and
     * onConfigurationChanged; starts at INITIAL_POSITION.
     */
    var currentPosition = INITIAL_POSITION
    @JvmField
    internal var pageViews: ZenroToInfoBinder? = null
    /**
     * Last configuration delivered to onConfigurationChanged.
     */
    private var configuration: Configuration? = null
    /**
     * Last more-menu dialog shown by onResume2.
     */
    var moreMenu: PreviewDialog? = null
    /**
     * Last speed sheet shown by showSpeedMenu.
     */
    var speedMenu: SpeedBottomSheet? = null

    /**
     * The configuration is null until onConfigurationChanged first runs, so until then the
     * current resources configuration is used.
     */
    private val isLandscape get() = (configuration ?: context?.resources?.configuration)?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Share result handler: success needs no action, and only ActivityNotFoundException gives
     * feedback; any other error is ignored.
     */
    private val shareCallback = object : PickerCallback {
        override fun onSuccess() {

        }

        override fun onError(exception: Exception) {
            when (exception) {
                is ActivityNotFoundException -> {
                    context?.let {
                        // Skips the toast when the context is an Activity that is finishing.
                        if (it !is Activity || !it.isFinishing) {
                            Toast.makeText(
                                it,
                                R.string.app_not_found,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    // Called by the adapter when playback of the current page ends
    private val playCompleteListener: (Boolean) -> Unit = { completed ->
        if (completed) {
            // At the end of a page from History, while the player is set to keep playing and the
            // screen is portrait, the preview closes through actionListener; in every other case
            // the current page is refreshed, which replays it.
            if (fromTag == "History" && previewActivity.playerManager.getInstance().playWhenReady && !isLandscape) {
                actionListener?.onFinish()
            } else {
                refreshCurrentPage(currentPosition)
            }
        }
    }

    /**
     * Registered as a field so it exists before the fragment is created, as
     * registerForActivityResult requires; its result is not used.
     */
    private val wallpaperLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    /**
     * Passed to RingtoneWallpaperHelper.setAsRingtone; shows the success toast when the launched
     * screen returns.
     */
    val ringtoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        Toast.makeText(requireContext(), getString(R.string.set_ringtone_success), Toast.LENGTH_SHORT).show()
    }

    /**
     * True while the current page is the trailing ad item; updateControls then hides the portrait
     * info panel.
     */
    private var showingAdSlot = false

    /**
     * Wallpaper requests from the player controls go to onSetWallpaper.
     */
    override fun onPrepared() = onSetWallpaper()

    /**
     * Returns early with no activity or when the current link has no localUri, even for photos.
     * Videos become a live wallpaper, directly when ad-free and otherwise behind the reward
     * dialog; photos open the photo wallpaper screen with every link and the current page; audio
     * does nothing.
     */
    fun onSetWallpaper() {
        val a = activity ?: return
        val localUri = getCurrentLinkInfo()?.localUri ?: return
        when (mediaList.mediaInfo.type) {
            "video" -> {
                if (AdManager.isAdFree()) {
                    setLiveWallpaper(localUri)
                } else {
                    RewardManager.holder.consume()
                    RewardManager.createDialog(
                        a,
                        "set",
                        "History",
                        R.drawable.ic_set_wallpaper,
                        getString(R.string.unlimited_wallpapers),
                        getString(R.string.unlimited_wallpaper_settings),
                        getString(R.string.watch_movie_to_set_once)
                    ) {
                        setLiveWallpaper(localUri)
                    }.show()
                }
            }

            "photo" -> {
                // Falls back to the first page when the view has been destroyed.
                val currentItem = binding?.previewPager?.currentItem ?: 0
                SetPhotoWallpaperActivity.WallpaperLauncher.start(a, mediaList.mediaInfo.url, mediaList.linkInfoList, currentItem)
            }

            "audio" -> {}
        }
    }

    /**
     * Flips the player's playWhenReady and uses it as the loop mode: true means continuous
     * (ic_loop_order, continuous tip), false means single (ic_loop_single, single tip). The icon
     * is changed only for audio tasks, but the toast shows for all.
     */
    override fun onPause2() {
        val player = previewActivity.playerManager.getInstance()
        val play = !player.playWhenReady
        player.playWhenReady = play
        if (isAudio) {
            pageViews?.musicInfoLayout?.binding?.ivLoop?.setImageResource(
                if (play) {
                    R.drawable.ic_loop_order
                } else {
                    R.drawable.ic_loop_single
                }
            )
        }
        if (play) {
            context?.let {
                if (it !is Activity || !it.isFinishing) {
                    Toast.makeText(
                        it,
                        R.string.play_mode_tip_continuous,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            context?.let {
                if (it !is Activity || !it.isFinishing) {
                    Toast.makeText(it, R.string.play_mode_tip_single, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * The media action buttons call this with start = true, which logs preview_click_extract. If
     * the audio is already extracted, true only shows "complete", while false opens a new preview
     * of all downloaded audio tasks at the one matching this task. If it is not extracted,
     * extraction starts and success fires infoChangeListener(true).
     */
    override fun onPlayStateChanged(start: Boolean) {
        val c = context ?: return
        val event = if (start) "preview_click_extract" else "preview_click_play"
        val bundle = Bundle()
        bundle.putString("type", fromTag)
        FirebaseAnalytics.getInstance(c).logEvent(event, bundle)
        AppLogger.bus.post { "logEvent: $event, bundle: $bundle" }
        val media = mediaList
        val item = getCurrentLinkInfo()
        if (AudioExtractor.isAudioReady(
                media,
                item?.localUri
            )
        ) {
            if (!start) {
                val localUri = item?.localUri
                // Without a current downloads list, nothing is opened.
                val tasks = DownloadStore2.downloadsLiveData.value ?: return
                val audioList = ArrayList(tasks.filter {
                    it.mediaInfo.type == "audio"
                })
                val audioKey = AudioExtractor.buildAudioKey(
                    media.mediaInfo.url,
                    localUri
                )
                // The start index is found by matching the audio key against each audio task's
                // url; with no match find returns null and indexOf gives -1.
                val src = FixedPreviewItemSource(
                    audioList.indexOf(
                        audioList.find {
                            it.mediaInfo.url == audioKey
                        }
                    ), audioList
                )
                ZenroToActivity.start(activity ?: return, src, fromTag)
            } else {
                c.takeIf { it !is Activity || !it.isFinishing }?.let {
                    Toast.makeText(
                        it,
                        R.string.complete_extract,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            // Extraction failure is ignored; only success refreshes the info through the listener.
            AudioExtractor.extractAudio(media, item?.localUri) { b, _ ->
                if (b) {
                    infoChangeListener?.invoke(true)
                }
            }
        }
    }

    /**
     * Opens the more menu for the current link, passing the player's current speed and loop state;
     * its two callbacks open the speed sheet and toggle loop mode. Nothing opens on the ad page,
     * where there is no link.
     */
    override fun onResume2() {
        val c = context ?: return
        val bundle = Bundle()
        bundle.putString("type", fromTag)
        FirebaseAnalytics.getInstance(c).logEvent("preview_click_more", bundle)
        AppLogger.bus.post { "logEvent: preview_click_more, bundle: $bundle" }

        getCurrentLinkInfo()?.let { linkInfo ->
            val dialog = PreviewDialog(
                c,
                isLandscape,
                mediaList,
                fromTag,
                linkInfo,
                previewActivity.playerManager.getInstance().playbackSpeed,
                previewActivity.playerManager.getInstance().playWhenReady,
                {
                    showSpeedMenu()
                },
                {
                    onPause2()
                })
            dialog.show()
            this.moreMenu = dialog
        }
    }

    /**
     * Shares the current link as a single item; the link may be null here, and when no request is
     * built nothing is shared.
     */
    override fun onRelease() {
        val c = context ?: return
        val bundle = Bundle()
        bundle.putString("type", fromTag)
        FirebaseAnalytics.getInstance(c).logEvent("preview_click_share", bundle)
        AppLogger.bus.post { "logEvent: preview_click_share, bundle: $bundle" }
        getCurrentLinkInfo().let {
            val req = ShareInfoUtils.createShareRequestFromTask(c, it)
            req?.apply {
                this.enabled = true
                this.multiple = false
                AppHelpers.share(c, this, shareCallback)
            }
        }
    }

    /**
     * Sets the current link's local file as ringtone. Without the write-settings permission it
     * shows the system permission dialog, with OpenSourceUriAction for the follow-up, instead of
     * setting it.
     */
    override fun onReady() {
        val c = context ?: return
        getCurrentLinkInfo()?.localUri?.let { w ->
            if (RingtoneWallpaperHelper.hasWriteSettingsPermission(c)) {
                setRingtone(w)
            } else {
                val a = activity ?: return
                val action = OpenSourceUriAction(a, this, w)
                SystemPermissionDialog(a, EmptyHandler, action).show()
            }
        }
    }

    /**
     * The speed control in the music panel ends up here.
     */
    override fun onComplete() {
        showSpeedMenu()
    }

    /**
     * Reads the pager's current item, using page 0 when there is no view; returns null for the ad
     * item or an index out of range.
     */
    fun getCurrentLinkInfo() = pageItems?.getOrNull(binding?.previewPager?.currentItem ?: 0)?.linkInfo

    /**
     * Does nothing without a view. Updates the full-screen button, play controls, adapter
     * playback, page indicator and ad flag for the given page, then calls updateControls and
     * notifies infoChangeListener.
     */
    fun refreshCurrentPage(
        position: Int
    ) {
        if (binding == null) return
        val item = pageItems?.getOrNull(position)
        // Audio counts as video for play controls, but only video shows the full-screen button
        // below.
        val isVideo = item?.linkInfo?.type == "video" || item?.linkInfo?.type == "audio"
        AppLogger.bus.post {
            "${hashCode()} ZenroToActivityTT:: refreshCurPage: position: $position, isVideo: $isVideo, infoChangeListener: $infoChangeListener"
        }
        val isLink = item?.linkInfo?.type == "video"
        val fsText = previewActivity.binding.tvFullScreen
        fsText.visibility = if (isLink) View.VISIBLE else View.GONE
        pageViews?.let { f ->
            f.apply {
                infoLayout.setPlayControlVisibility(isVideo)
                horizontalInfoLayout.setPlayControlVisibility(isVideo)
            }
        }
        // Starts the page's item; the play state passed next follows whether infoChangeListener is
        // set.
        pagerAdapter?.playItem(position, true)
        pagerAdapter?.setPlayState(infoChangeListener != null)
        pageViews?.infoLayout?.let { layout ->
            layout.lastIndex = position
            val indicator = layout.binding.tvIndicator
            // For example, position 2 of 5 pages shows "3/5"; with one page the indicator is
            // hidden.
            if (layout.pageIndex > 1) {
                indicator.visibility = View.VISIBLE
                indicator.text = "${layout.lastIndex + 1}/${layout.pageIndex}"
            } else {
                indicator.visibility = View.GONE
            }
        }
        // A missing item counts as not an ad.
        showingAdSlot = item?.isAds ?: false
        updateControls()
        infoChangeListener?.invoke(false)
    }

    /**
     * @param active 激活位置，-1表示用当前页
     */
    fun reloadPages(active: Int, pendingSelected: Boolean) {
        // Returns without a view. The new page list has one item per link plus, when
        // pendingSelected is true and there are at least two links, a trailing ad item. The active
        // page then depends on whether that ad item is being added, removed or unchanged.
        val b = binding ?: return
        val currentItem = b.previewPager.currentItem
        val activeIndex = if (active == -1) currentItem else active
        // With -1 the pager position is converted to a link count through activeIndex2, which is
        // computed from the old pageItems before they are replaced.
        val activeIndex2 = if (active == -1) activeIndex2(activeIndex) else active
        val infoList = mediaList.linkInfoList
        val items = (infoList.map {
            PreviewItem(it, false)
        } as ArrayList<PreviewItem>)
        // With fewer than two links no ad item is added, even when pendingSelected is true.
        if (pendingSelected && infoList.size >= 2) {
            items.add(PreviewItem(null, true))
        }
        pageItems = items
        pagerAdapter?.items = items
        pagerAdapter?.notifyDataSetChanged()

        // Example: old pages [L0, L1, L2, Ad], pager on 3, active = -1, so activeIndex = 3 and
        // activeIndex2 = 2 (L1 and L2). Ad item removed: page 2. Ad item added: the page whose
        // link equals link 2, or 0 if none matches. Otherwise page 3 as is.
        val realActive = if (!pendingPageSelected && pendingSelected) {
            val info = infoList.getOrNull(activeIndex2)
            items.indexOfFirst {
                it.linkInfo == info
            }.takeIf { it >= 0 } ?: 0
        } else if (pendingPageSelected && !pendingSelected) {
            activeIndex2
        } else {
            activeIndex
        }
        AppLogger.bus.post(
            RefreshFragmentListLog(
                this,
                items
            )
        )
        AppLogger.bus.post(
            RefreshFragmentListLog2(
                this, active, pendingSelected, activeIndex, activeIndex2, realActive
            )
        )
        // Stored only after realActive is chosen, since the choice compares against the previous
        // value.
        pendingPageSelected = pendingSelected
        pageViews?.let { pageViews ->
            val pageCount = items.size
            pageViews.infoLayout.apply {
                AppLogger.bus.post(
                    InitIndicatorLog(pageCount)
                )
                // The indicator's index and count are reset here, as the page count may have
                // changed.
                lastIndex = realActive
                pageIndex = pageCount
                val indicator = binding.tvIndicator
                if (pageCount > 1) {
                    indicator.visibility = View.VISIBLE
                    indicator.text = "${lastIndex + 1}/$pageIndex"
                } else {
                    indicator.visibility = View.GONE
                }
            }
        }
        // Jumps without animation before refreshing that page.
        b.previewPager.setCurrentItem(realActive, false)
        refreshCurrentPage(
            realActive,
        )
    }

    // Counts the pages with a link from index 1 up to the given page
    private fun activeIndex2(currentItem: Int): Int {
        // Page 0 is never counted, so a current item of 0 gives 0 because the range 1..0 is empty.
        val items = pageItems ?: return 0
        var activeIndex2 = 0
        for (i in 1..currentItem) {
            if (items.getOrNull(i)?.linkInfo != null) {
                activeIndex2++
            }
        }
        return activeIndex2
    }

    /**
     * Portrait, landscape and music panels are shown according to type and orientation; swiping is
     * turned off in landscape. Example: a video page in landscape shows only the landscape panel,
     * an audio task shows only the music panel, and an ad page hides the portrait panel.
     */
    fun updateControls() {
        val lands = isLandscape
        binding?.previewPager?.isUserInputEnabled = !lands
        pageViews?.apply {
            val isAudio = this@ZenroToFragment.isAudio
            val isVideo =
                pageItems?.getOrNull(currentPosition)?.linkInfo?.type == "video"
            val isAd = showingAdSlot
            isMusicMode = isAudio
            isHorizontalMode = lands
            AppLogger.bus.post(
                SetShowStatusLog(
                    isAudio, isVideo, lands, isAd
                )
            )

            val showHorizontalInfo = isVideo && lands

            musicInfoLayout.visibility = if (isAudio) View.VISIBLE else View.GONE
            horizontalInfoLayout.visibility = if (showHorizontalInfo) View.VISIBLE else View.GONE
            // The portrait panel shows only when neither the music panel, the landscape panel nor
            // an ad page takes its place.
            infoLayout.visibility = if (isAudio || showHorizontalInfo || isAd) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns after logging when the fragment has no activity.
     */
    fun setLiveWallpaper(wallpaperUri: String) {
        AppLogger.bus.post {
            "setLiveWallpaper: wallpaperUri: $wallpaperUri, activity: $activity"
        }
        val a = activity ?: return
        val uri = Uri.parse(wallpaperUri)
        RingtoneWallpaperHelper.setLiveWallpaper(uri, wallpaperLauncher, a)
    }

    /**
     * Keeps the new configuration for isLandscape, relayouts the panels and starts the current
     * item again with false as playItem's second argument.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configuration = newConfig
        updateControls()
        pagerAdapter?.playItem(currentPosition, false)
    }

    /**
     * Same gating as video wallpapers: direct when ad-free, otherwise behind the reward dialog,
     * with the ringtone set only in the dialog's callback.
     */
    fun setRingtone(wallpaperUri: String) {
        val a = activity ?: return
        if (AdManager.isAdFree()) {
            val uri = Uri.parse(wallpaperUri)
            RingtoneWallpaperHelper.setAsRingtone(uri, ringtoneLauncher, a)
        } else {
            RewardManager.holder.consume()
            RewardManager.createDialog(
                a,
                "set",
                "History",
                R.drawable.ic_set_ringtone_menu,
                getString(R.string.unlimited_ringtones),
                getString(R.string.unlimited_ringtone_settings),
                getString(R.string.watch_movie_to_set_once)
            ) {
                val uri = Uri.parse(wallpaperUri)
                RingtoneWallpaperHelper.setAsRingtone(uri, ringtoneLauncher, a)
            }.show()
        }
    }

    /**
     * The chosen speed is logged and set on the shared player. Then the bound video holder at the
     * adapter's playing position gets the same speed, and for audio tasks the music panel's speed
     * label is updated too. If no holder matches, only the player changes.
     */
    fun showSpeedMenu() {
        val c = context ?: return
        val player = previewActivity.playerManager.getInstance()
        val currentSpeed = player.playbackSpeed
        val menu = SpeedBottomSheet(c, isLandscape, currentSpeed) { newSpeed: Float ->
            val bundle = Bundle()
            bundle.putString("type", fromTag)
            FirebaseAnalytics.getInstance(c).logEvent("preview_click_speed", bundle)
            AppLogger.bus.post { "logEvent: preview_click_speed, bundle: $bundle" }
            previewActivity.playerManager.getInstance().playbackSpeed = newSpeed
            pagerAdapter?.let { adapter ->
                val holder = adapter.boundHolders.firstOrNull {
                    it is ZenroToAdapter.VideoViewHolder && it.bindPosition == adapter.playingPosition
                } as ZenroToAdapter.VideoViewHolder?
                if (holder != null) {
                    holder.playerView.setPlaybackSpeed(
                        adapter.activity.playerManager.getInstance().playbackSpeed
                    )
                    if (adapter.task.mediaInfo.type == "audio") {
                        adapter.infoBinder.musicInfoLayout.setSpeed(
                            adapter.activity.playerManager.getInstance().playbackSpeed
                        )
                    }
                }
            }
        }
        menu.show()
        speedMenu = menu
    }

    /**
     * The first call marks the activity prepared and shows the tip. Every bound video holder
     * refreshes its info, and the one at the playing position is played again if
     * infoChangeListener was set.
     */
    fun stopAllPlayback() {
        if (!previewActivity.isPrepared) {
            previewActivity.isPrepared = true
            pageViews?.updateTipVisibility(true)
        }
        val wasPlaying = infoChangeListener != null
        pagerAdapter?.apply {
            AppLogger.bus.post(SwitchToLocalPlayLog)
            for (holder in boundHolders) {
                when (holder) {
                    is ZenroToAdapter.VideoViewHolder -> {
                        holder.refreshVideoInfo()
                        if (wasPlaying && holder.bindPosition == playingPosition) {
                            holder.play()
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs, then inflates the layout without attaching it to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLogger.bus.post {
            "${hashCode()} ZenroToActivityTT:: onCreateView: "
        }
        binding = ZenroToBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Builds the info binder and adapter, wires the panels' buttons for audio or non-audio tasks,
     * then loads the pages; the pager's touch frame is wired last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.bus.post {
            "${hashCode()} ZenroToActivityTT:: onViewCreated: "
        }
        binding?.let { b ->
            val info = ZenroToInfoBinder(b)
            pageViews = info

            val adapter = ZenroToAdapter(
                previewActivity, mediaList, ArrayList(), info, playCompleteListener
            ).also {
                pagerAdapter = it
            }
            b.previewPager.apply {
                this@apply.adapter = adapter
                // Keeps up to three pages on each side of the current one bound.
                offscreenPageLimit = 3
            }

            // Must be set before updateControls, which reads it to choose the music panel.
            isAudio = mediaList.mediaInfo.type == "audio"
            updateControls()
            if (!isAudio) {
                info.bindTaskInfo(this, previewActivity, mediaList, fromTag)
                // 媒体按钮处理
                val infoLayout = info.infoLayout
                infoLayout.binding.apply {
                    // Each button ignores repeat taps within 500 ms.
                    ivMediaAction.setThrottledClickListener(500) {
                        onPlayStateChanged(true)
                    }
                    ivWallPaper.setThrottledClickListener(500) {
                        onSetWallpaper()
                    }
                    ivShare.setThrottledClickListener(500) {
                        onRelease()
                    }
                    ivMore.setThrottledClickListener(500) {
                        onResume2()
                    }
                    tvAction.setThrottledClickListener(500) {
                        infoLayout.onActionClick()
                    }
                }
                val horizontalLayout = info.horizontalInfoLayout
                horizontalLayout.binding.apply {
                    ivMediaAction.setThrottledClickListener(500) {
                        onPlayStateChanged(true)
                    }
                    ivWallPaper.setThrottledClickListener(500) {
                        onSetWallpaper()
                    }
                    ivShare.setThrottledClickListener(500) {
                        onRelease()
                    }
                    ivMore.setThrottledClickListener(500) {
                        onResume2()
                    }
                    // Full-screen in the landscape panel returns the activity to portrait.
                    ivScreenFull.setOnClickAction {
                        (horizontalLayout.context as? Activity)?.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
                // The tip follows whether the activity was playing; that flag is then reset below.
                info.updateTipVisibility(previewActivity.isPlaying)
            } else {
                info.bindTaskInfo(this, previewActivity, mediaList, fromTag)
                val musicLayout = info.musicInfoLayout
                musicLayout.binding.apply {
                    ivPrevious.setOnClickAction(
                        PreviousMusicClickListener(
                            musicLayout,
                            actionListener
                        )
                    )
                    ivNext.setOnClickAction(
                        NextMusicClickListener(
                            musicLayout,
                            actionListener
                        )
                    )
                    ivShare.setThrottledClickListener(500) {
                        onRelease()
                    }
                    ivLoop.setThrottledClickListener(500) {
                        onPause2()
                    }
                    ivSpeed.setThrottledClickListener(500) {
                        onComplete()
                    }
                }
                // The ringtone button shown event is logged only when the music panel has a
                // context.
                val layoutContext = musicLayout.context
                val showBundle = bundleOf("from" to "preview")
                if (layoutContext != null) {
                    FirebaseAnalytics.getInstance(layoutContext).logEvent("ringtone_btn_show", showBundle)
                    AppLogger.bus.post { "logEvent: ringtone_btn_show, bundle: $showBundle" }
                }
                musicLayout.binding.ivRingtone.setThrottledClickListener(500) {
                    onReady()
                }
                val playerManager = previewActivity.playerManager
                musicLayout.setSpeed(
                    playerManager.getInstance().playbackSpeed
                )
                // Starts the loop icon from the manager's playWhenReady, with the same icon
                // mapping onPause2 uses.
                musicLayout.binding.ivLoop.setImageResource(
                    if (playerManager.playWhenReady) {
                        R.drawable.ic_loop_order
                    } else {
                        R.drawable.ic_loop_single
                    }
                )
                info.updateTipVisibility(previewActivity.isPlaying)
            }
            previewActivity.isPlaying = false

            // Page swipes are handled by LeftRightPageCallback, which receives this fragment and
            // the binding.
            b.previewPager.registerOnPageChangeCallback(LeftRightPageCallback(this, b))

            // Active page 0; since pendingSelected equals pendingPageSelected, reloadPages takes
            // its last branch and opens page 0.
            reloadPages(0, pendingPageSelected)
        }
        // Taps on the touch frame go to ReleasePlayerAction.
        binding?.touchFrame?.setClickListener(ReleasePlayerAction(this))
    }

    /**
     * Drops the binding so no views are held after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Clears the portrait panel's ad helper and releases every bound video holder; both are
     * reached through fields that survive the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.bus.post {
            "${hashCode()} ZenroToActivityTT:: onDestroy: "
        }
        pageViews?.infoLayout?.adHelper?.clear()
        (pagerAdapter?.boundHolders?.filterIsInstance<ZenroToAdapter.VideoViewHolder>())?.forEach {
            it.release()
        }
    }

    /**
     * Pauses every item in the adapter whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        AppLogger.bus.post {
            "${hashCode()} ZenroToActivityTT:: onPause: "
        }
        (pagerAdapter)?.pauseAll()
    }

    /**
     * Restarts the current page on return, through refreshCurrentPage.
     */
    override fun onResume() {
        super.onResume()
        refreshCurrentPage(currentPosition)
    }

    /**
     * Writes nothing to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Pauses all items again on stop.
     */
    override fun onStop() {
        super.onStop()
        AppLogger.bus.post {
            "${hashCode()} ZenroToActivityTT:: onStop: "
        }
        pagerAdapter?.pauseAll()
    }
}
