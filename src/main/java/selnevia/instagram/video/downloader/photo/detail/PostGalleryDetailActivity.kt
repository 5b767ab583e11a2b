/*
 * Shows a full-screen, swipeable preview of a post's media, with page dots, author and description
 * views, a download progress ring and a top bar of action buttons. onCreate reads the launch
 * intent, which either binds a TaskVO at once (from SharedParams or AdManager.findTaskByUrl) or
 * shows a loading bar while a parse runs and an observer waits for its result. The TaskVO is
 * installed only through bindGallery, which sets the pager adapter, builds the dots and calls
 * updateTaskStatus to switch the UI between in-progress, completed and idle states. onDestroy
 * removes the observers that registerListeners and bindGallery added, and finish may show an
 * interstitial before closing.
 */
package selnevia.instagram.video.downloader.photo.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.ui4.ActionClickHandler
import app.batchdownload.ui.ActionClickListener as ActionImageListener
import interstitial.AdManager
import app.ui5.BaseActivity
import batchdownload.BatchClickListener
import app.batchdownload.ui.SwitchClickListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.applovin.exoplayer2.d.e0_2
import com.synerix.android.downloads.db.LinkInfo
import com.google.android.play.core.appupdate.s_2
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import app.common.SharedParams
import app.databinding.PreviewLayoutBinding
import com.smaato.sdk.nativead.view.OnClickDispatcher
import download2.DownloadStore2
import app.valbefen.ValbeFenFlipper
import app.ui6.ActivityUpdateObserver
import gallery.ClickHandler
import app.ui6.CollectIdLogMessage
import app.ui6.FamilyInfoAdFactory
import app.ui6.GalleryPreviewAdapter
import app.ui6.parseInstagram
import app.ui6.PostDetailObserver
import app.ui6.RemainTextLogMessage
import app.ui6.ScheduleParseLogMessage
import app.ui6.UrlObserver
import handler.ImageActionHandler
import app.ui.click.ClickHandler as ImageClickHandler
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import listeners.PersonalItemsBase
import app.timeline.PersonalBean
import logging.AppLogger
import app.listeners.ActionClickListener as DescClickListener
import app.listeners.NavigationClickListener
import app.nps.ActionClickListener
import app.observer.ObservableRegistry
import app.parse2.SoldeDex
import app.picker.PickerCallback
import reward.RewardManager
import bean.TaskVO
import app.image.RoundedCornersTransformation
import trigger.CheckShowHolderAlt
import trigger.PlayTriggerLog
import app.util3.ViewUtils
import app.insta.isActivityDestroyed
import app.vip2.VipGuidHelper

/** 全屏预览 activity */
open class PostGalleryDetailActivity : BaseActivity() {
    companion object {
        const val NONE_FLAG = 0
        /** The state the observers start from, the same as NONE_FLAG. */
        const val DEFAULT_STATE = 0
        /**
         * Gives child number index the selected drawable and every other ImageView child the
         * normal one. Children that are not ImageViews are skipped, and nothing happens while
         * binding is null or the layout has no children.
         */
        fun updateIndicator(activity: PostGalleryDetailActivity, index: Int) {
            activity.binding?.indicatorLayout?.also {
                if (it.childCount > 0) {
                    for (i in 0..it.childCount) {
                        val view = it.getChildAt(i)
                        if (view is ImageView) {
                            if (i == index) {
                                view.setImageResource(R.drawable.bg_indicator_selected)
                            } else {
                                view.setImageResource(R.drawable.bg_indicator_normal)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The post being previewed. It is assigned only in bindGallery and stays null while a parse is
     * still pending.
     */
    var gallery: TaskVO? = null
    var sourceUrl: String? = null
    var selectIndex = 0
    /**
     * True only when the TaskVO was taken from SharedParams; finish reads it to decide whether to
     * show the interstitial.
     */
    var fromCache = false
    var isBatch = false
    var binding: PreviewLayoutBinding? = null
    /**
     * Entry source read from the "from" extra. "explore" and "trending" skip the closing
     * interstitial and pass false to GalleryPreviewAdapter.
     */
    var from = "link_download"
    /**
     * Kept as a field so onDestroy unregisters the same instance that bindGallery registered.
     */
    val pageChangeListener = PageChangeListener()
    val activityNotFoundListener = ActivityNotFoundListener()
    /**
     * Registered under key 2 in registerListeners and removed under the same key in onDestroy.
     */
    val downloadListener = ActivityUpdateObserver(this)
    /**
     * Created only when the top bar exposes frameHolder; onDestroy releases it.
     */
    var adHelper: ValbeFenFlipper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set first, because readIntentExtras may call bindGallery right away and
        // every later step writes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_gallery_detail)
        // Landscape runs fullscreen and portrait keeps the status bar; onConfigurationChanged
        // applies the same rule after rotation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Runs before the listeners, so `from`, isBatch and possibly gallery are set before the
        // observers start.
        readIntentExtras()
        registerListeners()
        binding?.userNameText?.also {
            // Every clickable view below goes through ViewUtils.setThrottledClickListener with a
            // throttle value of 500, so rapid repeat taps are filtered.
            ViewUtils.setThrottledClickListener(
                500,
                ClickHandler(
                    this,
                    0
                ),
                it
            )
        }
        binding?.downloadView?.also {
            ViewUtils.setThrottledClickListener(
                500,
                ActionClickListener(
                    this,
                    3
                ),
                it
            )
        }
        binding?.maskView?.also {
            ViewUtils.setThrottledClickListener(500, com.smaato.sdk.nativead.view.a_2(this, 2), it)
        }
        binding?.userLayout?.also {
            ViewUtils.setThrottledClickListener(500, com.smaato.sdk.core.ui.a_2(1), it)
        }
        binding?.previewTopBar?.binding?.imageA?.also {
            ViewUtils.setThrottledClickListener(500, OnClickDispatcher(this, 3), it)
        }
        binding?.previewTopBar?.binding?.imageB?.also {
            ViewUtils.setThrottledClickListener(500, com.smaato.sdk.nativead.view.b_2(this, 4), it)
        }
        binding?.previewTopBar?.binding?.imageE?.also {
            ViewUtils.setThrottledClickListener(500, ImageClickHandler(this, 5), it)
        }
        binding?.previewTopBar?.binding?.imageC?.also {
            ViewUtils.setThrottledClickListener(500, ImageActionHandler(this, 3), it)
        }
        binding?.previewTopBar?.binding?.imageD?.also {
            ViewUtils.setThrottledClickListener(500, ActionImageListener(this, 2), it)
        }
        binding?.previewTopBar?.binding?.imageF?.also {
            ViewUtils.setThrottledClickListener(500, BatchClickListener(this, 2), it)
        }

        binding?.descText?.also { ViewUtils.setThrottledClickListener(500, DescClickListener(this, 1), it) }
        // Underlines the description text through its Paint flag instead of a styled span.
        binding?.descText?.paint?.isUnderlineText = true
        binding?.avatarView?.also { ViewUtils.setThrottledClickListener(500, NavigationClickListener(this, 1), it) }
        binding?.addText?.also { ViewUtils.setThrottledClickListener(500, SwitchClickListener(this, 3), it) }
        binding?.previewTopBar?.binding?.frameHolder?.also {
            adHelper = ValbeFenFlipper(
                this,
                "ad_icon_gallery_image",
                it,
                FamilyInfoAdFactory(this),
                R.anim.slide_in_up,
                R.anim.slide_out_down,
            )
        }
        // Fires the trigger and log once on opening; PageChangeListener fires them again after
        // each user swipe.
        CheckShowHolderAlt.action?.invoke()
        AppLogger.d(PlayTriggerLog())
    }

    /**
     * Example: a cached TaskVO opened from "link_download" shows "parse_complete_int_ad" first,
     * and super.finish runs from the ad callback. From "explore" or "trending", or with fromCache
     * false, the activity closes at once.
     */
    final override fun finish() {
        if (fromCache && from != "explore" && from != "trending") {
            AdManager.showInterstitial(
                "parse_complete_int_ad",
                "playback",
                {
                    super.finish()
                },
                null,
                {
                    // The third callback may additionally open VipGuidActivity when VipGuidHelper
                    // allows it for the given value.
                    if (VipGuidHelper.shouldShowPlaybackInterstitial(it)) {
                        VipGuidActivity.Launcher.launch(
                            this,
                            "player_back",
                            discountSkuHelper.resultLauncher
                        )
                    }
                }
            )
        } else {
            super.finish()
        }
    }

    /**
     * Reads resources.configuration after super has applied newConfig and toggles FLAG_FULLSCREEN
     * the same way onCreate does.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) { //切换到横屏
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * userScrolled is set by any scroll-state change and cleared when the next page is selected. A
     * selection with no scroll-state change before it updates the dots but does not fire the
     * trigger and log.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        var userScrolled = false
        override fun onPageScrollStateChanged(state: Int) {
            userScrolled = true
        }

        override fun onPageSelected(position: Int) {
            this@PostGalleryDetailActivity.onPageSelected(position)
            updateIndicator(this@PostGalleryDetailActivity, position)
            if (userScrolled) {
                userScrolled = false
                CheckShowHolderAlt.action?.invoke()
                AppLogger.d(PlayTriggerLog())
            }
        }
    }

    /**
     * Reacts only to ActivityNotFoundException, and only while the activity is not finishing;
     * other exceptions and onSuccess do nothing. The toast is handed to s_2.U.
     */
    inner class ActivityNotFoundListener : PickerCallback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception) {
            if (e is ActivityNotFoundException) {
                if (!isFinishing) {
                    val activity = this@PostGalleryDetailActivity
                    val toast = Toast.makeText(activity, R.string.app_not_found, Toast.LENGTH_SHORT)
                    s_2.U(toast)
                }
            }
        }
    }

    /**
     * Undoes the registrations from registerListeners and bindGallery and releases the ad helper.
     */
    final override fun onDestroy() {
        super.onDestroy()
        ObservableRegistry.unregister(2, downloadListener)
        adHelper?.onDestroy()
        binding?.previewPager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Re-points AdManager at this activity, refreshes the remaining-download text and re-applies
     * hidden-navigation immersive flags on every resume.
     */
    final override fun onResume() {
        super.onResume()
        AdManager.setActivity(this)
        updateRemainDownloads()
        window?.decorView?.run {
            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }

    /**
     * Open so subclasses can observe differently. selectedTask is observed with this activity as
     * the lifecycle owner, while downloadListener needs the manual unregister in onDestroy.
     */
    open fun registerListeners() {
        DownloadStore2.selectedTask.observe(this, PostDetailObserver(this))
        ObservableRegistry.register(2, downloadListener)
    }

    /**
     * Does nothing until a gallery is bound. The post reaches PersonalActivity through its static
     * pendingLoadFactory field, not through the intent.
     */
    fun openPersonalPage() {
        gallery?.let {
            PersonalActivity.pendingLoadFactory = PersonalItemProvider(it)
            val intent = Intent(this@PostGalleryDetailActivity, PersonalActivity::class.java)
            intent.putExtra("from_tag", "OldGallery")
            startActivity(intent)
        }
    }

    /**
     * Picks the link under the pager's current page. A null gallery, an empty list or a page past
     * the end gives null; for example, page 2 with two links returns null.
     */
    open fun getCurrentLinkInfo(): LinkInfo? {
        val infoList = gallery?.linkInfoList ?: arrayListOf()
        return infoList.getOrNull(binding?.previewPager?.currentItem ?: 0)
    }

    /**
     * `from` is read first because bindGallery, which may run below, uses it to pick the adapter
     * flag.
     */
    open fun readIntentExtras() {
        intent?.run {
            from = getStringExtra("from") ?: "link_download"
            selectIndex = getIntExtra("select_index", 0)
            isBatch = getBooleanExtra("is_batch", false)
            if (hasExtra("source_url")) {
                getStringExtra("source_url")?.also { url ->
                    val extra = SharedParams.params[url]
                    // The shared entry is removed as soon as it is read, so it can be used only
                    // once. A second call with the same url goes down the lookup path.
                    SharedParams.params.remove(url)
                    val target = extra as? TaskVO
                    if (target != null) {
                        sourceUrl = target.mediaInfo.sourceUrl
                        bindGallery(target)
                        // Marks the cached path, which finish uses to show the interstitial.
                        fromCache = true
                    } else {
                        sourceUrl = url
                        val results = AdManager.findTaskByUrl(url)
                        if (results == null) {
                            // UrlObserver waits for the parsed task; while it waits, the loading
                            // bar shows and the top bar and user row are hidden.
                            DownloadStore2.lastTaskLiveData.observe(
                                this@PostGalleryDetailActivity,
                                UrlObserver(url, this@PostGalleryDetailActivity)
                            )
                            binding?.loadingBar?.visibility = View.VISIBLE
                            binding?.previewTopBar?.binding?.rootLayout?.visibility =
                                View.GONE
                            binding?.userLayout?.visibility = View.GONE
                            val collectId = getStringExtra("collect_id_key") ?: ""
                            AppLogger.d(CollectIdLogMessage(collectId))
                            // A non-empty collect_id starts the coroutine parse. Otherwise, the
                            // url is queued with SoldeDex.
                            if (collectId.isNotEmpty()) {
                                // Runs parseInstagram on the IO dispatcher inside GlobalScope, so
                                // the parse is not cancelled when the activity goes away.
                                GlobalScope.launch(Dispatchers.IO) { parseInstagram(collectId, this@PostGalleryDetailActivity, url) }
                            } else {
                                AppLogger.d(ScheduleParseLogMessage())
                                // An absent collect_id_key extra becomes "" above, so launches
                                // without a collect id always take this branch.
                                SoldeDex.scheduleParse(
                                    url,
                                    getStringExtra("from") ?: "link_download",
                                    2
                                )
                            }
                        } else {
                            bindGallery(results)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills indicatorLayout with one dot per page, for pages 0 to lastIndex, all unselected;
     * updateIndicator then marks the current one.
     */
    fun initIndicator(lastIndex: Int) {
        val layout = binding?.indicatorLayout ?: return
        layout.removeAllViews()
        // Dot size is 6 dp rounded to pixels. At density 2.0 that is 12.5, which becomes 12 px,
        // and the 3 dp margin becomes 6 px on each side.
        val size = (6f * resources.displayMetrics.density + 0.5f).toInt()
        val margin = (3f * resources.displayMetrics.density + 0.5f).toInt()
        for (i in 0..lastIndex) {
            val dot = ImageView(this)
            dot.setImageResource(R.drawable.bg_indicator_normal)
            val params = android.widget.LinearLayout.LayoutParams(size, size)
            params.setMargins(margin, 0, margin, 0)
            layout.addView(dot, params)
        }
    }

    /** Marks the dot of the page at index as selected. */
    fun updateIndicator(index: Int) = updateIndicator(this, index)

    open fun onPageSelected(position: Int) {

    }

    /**
     * size is the last index, so size + 1 dots are built; bindGallery passes list size minus one
     * to get one dot per page. Dot 0 starts selected.
     */
    fun buildIndicators(size: Int) {
        binding?.indicatorLayout?.removeAllViews()
        for (i in 0..size) {
            val imageView = ImageView(this)
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Left margin is 10 dp in pixels; at density 3.0 that is 30.5, which becomes 30.
            layoutParams.setMargins((10 * resources.displayMetrics.density + 0.5f).toInt(), 0, 0, 0)
            imageView.layoutParams = layoutParams
            if (i == 0) {
                imageView.setImageResource(R.drawable.bg_indicator_selected)
            } else {
                imageView.setImageResource(R.drawable.bg_indicator_normal)
            }
            binding?.indicatorLayout?.addView(imageView)
        }
    }

    /**
     * Returns early once the activity is destroyed, so a task that arrives late from an observer
     * or parse leaves the views alone.
     */
    fun bindGallery(taskVO: TaskVO) {
        if (this.isActivityDestroyed()) {
            return
        }
        gallery = taskVO
        binding?.loadingBar?.visibility = View.GONE
        updateTaskStatus(taskVO)
        val adapter = GalleryPreviewAdapter(taskVO, from != "explore" && from != "trending")
        // With state saving off, the pager does not restore its own page, and selectIndex alone
        // decides the starting page.
        binding?.previewPager?.setSaveEnabled(false)
        binding?.previewPager?.adapter = adapter
        // Jumps to the page without animation. The page callback is registered afterwards, so this
        // jump does not reach PageChangeListener.
        binding?.previewPager?.setCurrentItem(selectIndex, false)
        binding?.previewPager?.registerOnPageChangeCallback(pageChangeListener)
        adapter.itemClickListener = ActionClickHandler(this, 3)
        // Example: three links call buildIndicators(2), which builds dots 0, 1 and 2. A single
        // link or none clears the dots.
        if (taskVO.linkInfoList.size > 1) {
            buildIndicators(taskVO.linkInfoList.size - 1)
        } else {
            binding?.indicatorLayout?.removeAllViews()
        }
        val mediaInfo = taskVO.mediaInfo
        // The avatar is hidden when the thumbnail is null or empty, but Glide is still asked to
        // load into it.
        binding?.avatarView?.visibility = if (mediaInfo.thumbnail.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.avatarView?.also {
            com.bumptech.glide.Glide.with(this@PostGalleryDetailActivity)
                .load(mediaInfo.thumbnail)
                .transform(RoundedCornersTransformation())
                .into(it)
        }
        binding?.addText?.text = mediaInfo.title
        binding?.foldText?.text = mediaInfo.description
        binding?.foldText?.also {
            // Posted to the view's queue so the Runnable runs after the description text set
            // above.
            it.post(e0_2(5, it, this))
        }
    }

    /**
     * descLayout follows isShow only for batch launches without ad-free status; in every other
     * case it stays hidden.
     */
    fun setDownloadButtonVisible(isShow: Boolean) {
        binding?.downloadView?.visibility = if (isShow) View.VISIBLE else View.GONE
        // The message is a Function0, so its string is built only when it is invoked.
        AppLogger.d(DownloadButtonLogMessage(isShow, this))
        if (!AdManager.isAdFree() && isBatch) {
            binding?.descLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
        } else {
            binding?.descLayout?.visibility = View.GONE
        }
    }

    /**
     * Chooses one of three UI states from AdManager.getDownloadStatus: pending or running shows
     * the progress ring, completed shows the top bar, and any other status shows the download
     * button.
     */
    fun updateTaskStatus(taskVO: TaskVO?) {
        when (AdManager.getDownloadStatus(this@PostGalleryDetailActivity, taskVO)) {
            StatusUtil.Status.PENDING, StatusUtil.Status.RUNNING -> {
                binding?.previewTopBar?.binding?.rootLayout?.visibility =
                    View.GONE
                binding?.ringProgressBar?.visibility = View.VISIBLE
                if (binding?.ringProgressBar?.visibility == View.GONE) {
                    return
                }
                setDownloadButtonVisible(false)
                if (taskVO != null) {
                    val mediaInfo = taskVO.mediaInfo
                    if (mediaInfo.type == "photo") {
                        var successCount = 0
                        for (linkInfo in taskVO.linkInfoList) {
                            // endCause is stored as an Int and compared with the ordinal of
                            // EndCause.COMPLETED.
                            if (linkInfo.endCause == EndCause.COMPLETED.ordinal) {
                                successCount++
                            }
                        }
                        // Photo progress is the share of completed links. For example, 2 of 3 done
                        // gives 66.67, which becomes 66. An empty list gives NaN, which toInt
                        // turns into 0.
                        val progress =
                            (successCount * 100.0 / taskVO.linkInfoList.size).toInt()
                        binding?.ringProgressBar?.progress = progress
                    } else {
                        // The totalSize check avoids dividing by zero. For example, offset 512 of
                        // 2048 gives 25.
                        if (taskVO.mediaInfo.totalSize > 0) {
                            val currentProgress =
                                (taskVO.currentOffset * 100 / taskVO.mediaInfo.totalSize).toInt()
                            binding?.ringProgressBar?.progress = currentProgress
                        } else {
                            binding?.ringProgressBar?.progress = 0
                        }
                    }
                }
            }

            // Completed state hides the ring, shows the top bar, the user row and imageA, and
            // posts the same Runnable to foldText that bindGallery posts.
            StatusUtil.Status.COMPLETED -> {
                binding?.ringProgressBar?.visibility = View.GONE
                binding?.previewTopBar?.binding?.rootLayout?.visibility = View.VISIBLE
                binding?.userLayout?.visibility = View.VISIBLE
                binding?.previewTopBar?.binding?.imageA?.visibility = View.VISIBLE
                setDownloadButtonVisible(false)
                binding?.foldText?.also {
                    it.post(e0_2(5, it, this))
                }
            }

            else -> {
                // Idle or failed state hides the ring and top bar but shows the download button,
                // which in batch mode may also reveal descLayout.
                binding?.ringProgressBar?.visibility = View.GONE
                binding?.previewTopBar?.binding?.rootLayout?.visibility = View.GONE
                binding?.userLayout?.visibility = View.VISIBLE
                binding?.previewTopBar?.binding?.imageA?.visibility = View.VISIBLE
                setDownloadButtonVisible(true)
            }
        }
    }

    fun updateRemainDownloads() {
        AppLogger.d(RemainTextLogMessage())
        // The count shown is rewardCount from RewardManager.holder.consume(), turned into a string
        // for the remain_downloads format.
        binding?.remainText?.text =
            getString(R.string.remain_downloads, RewardManager.holder.consume().rewardCount.toString())
    }

    /**
     * Builds a debug line comparing the activity's sourceUrl with the task's sourceUrl, only when
     * invoked.
     */
    class ObserveLogMessage(private val activity: PostGalleryDetailActivity, private val data: TaskVO?):
        Function0<String> {
        override fun invoke(): String {
            return "GalleryTT:: addObservers: ==============>updateTaskLiveData url: ${activity.sourceUrl}, source: ${data?.mediaInfo?.sourceUrl}"
        }
    }

    class CompleteLogMessage(private val activity: PostGalleryDetailActivity, private val data: TaskVO):
        Function0<String> {
        override fun invoke(): String {
            return "GalleryTT:: observer: ==============>complete url: ${activity.sourceUrl}, source: ${data.mediaInfo.sourceUrl}"
        }
    }

    /**
     * Builds launch intents. The extra keys must match the ones readIntentExtras reads.
     */
    class Launcher {
        companion object {
            /** 打开页面 */
            fun start(context: Context, sourceUrl: String, isBatch: Boolean, from: String, collectId: String?) {
                AppLogger.d({"GalleryTT:: start: sourceUrl: $sourceUrl, batch: $isBatch, from: $from, collectId: $collectId"})
                // The check needs index > 0, so a url that begins with "insaver_add_story" still
                // opens this activity. StoryPreviewActivity receives only source_url.
                if (sourceUrl.indexOf("insaver_add_story") > 0 && isBatch) {
                    val storyIntent = Intent(context, StoryPreviewActivity::class.java)
                    storyIntent.putExtra("source_url", sourceUrl)
                    context.startActivity(storyIntent)
                } else {
                    val intent = Intent(context, PostGalleryDetailActivity::class.java)
                    intent.putExtra("source_url", sourceUrl)
                    intent.putExtra("is_batch", isBatch)
                    intent.putExtra("from", from)
                    // collect_id_key is added only for a non-null id; when it is missing,
                    // readIntentExtras falls back to SoldeDex.scheduleParse.
                    collectId?.let { intent.putExtra("collect_id_key", it) }
                    context.startActivity(intent)
                }
            }
        }
    }

    class DownloadButtonLogMessage(private val isShow: Boolean, private val activity: PostGalleryDetailActivity):
        Function0<String> {
        override fun invoke(): String {
            return "GalleryTT:: showDownloadButton: isShow: $isShow, visibility: ${activity.binding?.descLayout?.visibility}, isBatch: ${activity.isBatch}"
        }
    }

    /**
     * Same filter as ActivityNotFoundListener but with its own message. A null activity makes the
     * check false, so no toast is built.
     */
    class ActivityNotFoundHandler(private val activity: PostGalleryDetailActivity?):
        PickerCallback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception) {
            if (e is ActivityNotFoundException) {
                if (activity?.isFinishing?.not() == true) {
                    val toast = Toast.makeText(activity, R.string.instagram_app_not_found, Toast.LENGTH_SHORT)
                    s_2.U(toast)
                }
            }
        }
    }

    /**
     * Refreshes the remaining-download text when invoked.
     */
    class DownloadCountRefreshCallback(private val activity: PostGalleryDetailActivity):
        Function0<Unit> {
        override fun invoke() {
            activity.updateRemainDownloads()
        }
    }

    /**
     * Does the same as DownloadCountRefreshCallback.
     */
    class DownloadCountRefresher(private val activity: PostGalleryDetailActivity):
        Function0<Unit> {
        override fun invoke() {
            activity.updateRemainDownloads()
        }
    }

    /**
     * Builds a one-item list from the post's mediaInfo using the inherited mediaToItem.
     */
    class PersonalItemProvider(private val taskVO: TaskVO):
        PersonalItemsBase() {
        override fun createItems(): ArrayList<PersonalBean> {
            val items = ArrayList<PersonalBean>()
            items.add(mediaToItem(mediaInfo = taskVO.mediaInfo))
            return items
        }
    }
}
