/*
 * A frame view that inflates a detail layout and drives its caption, play-control,
 * download-progress and tip widgets from calls made by its host screen. The fold flag and
 * showVideoInfo are shared state: setPlayControlVisibility stores showVideoInfo, and updateFold
 * applies it to the download layout again, so folding the caption keeps the earlier visibility
 * choice. updateDownloadStatus picks a branch from the download state and reports to the
 * fragment's infoChangeListener, clearing pendingResume once a task counts as complete.
 * updateMediaTips reads and writes preference flags so that each action tip is shown only until
 * its flag is set.
 */
package selnevia.instagram.video.downloader.photo.zenroto

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import app.databinding.LargeDetailBinding
import app.download.files.DownloadFileUtils
import app.valbefen.ValbeFenFlipper
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView
import listeners.PersonalItemsBase
import logging.AppLogger
import prefs.getBooleanOrDefault
import prefs.putBoolean
import app.zenroto.FamilyIconFactory
import app.zenroto.ShowAvatarTipsAction
import app.zenroto.UpdateProgressTaskLog
import bean.TaskVO
import app.timeline.PersonalBean
import app.insta.setVisibleDelayed
import app.util3.toVisibleOrGone
import app.util3.toVisibleOrInvisible

class MultiInfoLayout(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs, DEFAULT_FLAG) {
    companion object {
        const val DEFAULT_FLAG = 0
    }
    @JvmField
    val binding = LargeDetailBinding.inflate(LayoutInflater.from(context), this, true)

    var playControlView: StyledPlayerControlView? = null
    var showVideoInfo = false

    /**
     * True keeps the caption at two lines; onActionClick flips it and updateFold applies it.
     */
    var isFold = true
    @JvmField
    var type = "History"

    @JvmField
    var pendingResume = false

    /**
     * Chooses which of the two preference flags updateMediaTips reads and writes.
     */
    var currIsAlreadyExtract = false

    val adHelper: ValbeFenFlipper

    var pageIndex = 0
    var lastIndex = 0

    @JvmField
    var isReady = true

    init {
        val flow = binding.textHashTag
        // Converts 168 dp to pixels, rounded to the nearest pixel: at density 2.0 this is 336.5,
        // which truncates to 336.
        flow.maxHeight = (context.resources.displayMetrics.density * 168 + 0.5f).toInt()

        val timeBar = binding.timeBar
        // The time bar only displays progress: its scrubber is transparent and scrubbing is
        // disabled, so it takes no drag input.
        timeBar.setScrubberColor(Color.TRANSPARENT)

        // The played part uses a more opaque white than the unplayed and buffered parts, which
        // share one color.
        timeBar.setPlayedColor(Color.parseColor("#CCFFFFFF"))
        timeBar.setUnplayedColor(Color.parseColor("#33FFFFFF"))
        timeBar.setBufferedColor(Color.parseColor("#33FFFFFF"))
        timeBar.scrubEnabled = false

        // Built last in init, after binding has inflated binding.frameLayout, and this view is
        // passed to the icon factory.
        adHelper = ValbeFenFlipper(context, "ad_icon_gallery_video", binding.frameLayout, FamilyIconFactory(this),
                R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Not changed in this class; updateMediaTips shows the media tip only while this is VISIBLE.
     */
    var currVisibility = View.GONE

    fun setPlayControlVisibility(isShow: Boolean) {
        // With no control view attached, the player counts as paused, so the play icon appears
        // whenever isShow is true.
        val isInPause = playControlView?.isPaused ?: true
        AppLogger.logBus.e { "setPlayControlVisibility: ${hashCode()}, isFold: $isFold, isShow: $isShow, isInPause: $isInPause" }
        showVideoInfo = isShow
        binding.downloadLayout.visibility = isShow.toVisibleOrInvisible()
        // The play icon becomes GONE when hidden, while the download layout becomes INVISIBLE and
        // keeps its space.
        binding.playControlIcon.visibility = (isShow && isInPause).toVisibleOrGone()
    }

    fun updateFold() {
        if (isFold) {
            binding.progressText.setText(R.string.see_more)
            binding.downloadText.maxLines = 2
        } else {
            binding.progressText.setText(R.string.hide)
            // One hundred lines acts as the unfolded limit for the description.
            binding.downloadText.maxLines = 100
        }
        AppLogger.logBus.e { "updateFold: ${hashCode()}, isFold: $isFold, isShowVideoInfo: $showVideoInfo" }
        binding.downloadLayout.visibility = showVideoInfo.toVisibleOrInvisible()
    }

    /** The see-more / hide text under the caption: folds or unfolds the description. */
    fun onActionClick() {
        isFold = !isFold
        updateFold()
    }

    fun openPersonal(task: TaskVO, activity: ZenroToActivity) {
        // When type is "Personal", nothing is logged and no screen is launched.
        if (type != "Personal") {
            binding.clTips.visibility = View.GONE
            val ctx: Context? = context
            val bundle = Bundle()
            bundle.putString("type", type)
            if (ctx != null) {
                FirebaseAnalytics.getInstance(ctx).logEvent("preview_click_user_head", bundle)
                k_2.k("preview_click_user_head", bundle, AppLogger.logBus)
            }
            PersonalActivity.Launcher.launch(activity, object : PersonalItemsBase() {
                override fun createItems(): ArrayList<PersonalBean> {
                    // The tapped task's user comes first, and the other preview items follow in
                    // their order. Only items with the same user name as the tapped one are
                    // skipped, so repeats among the others stay.
                    val itemList = arrayListOf<PersonalBean>()
                    val item = mediaToItem(task.mediaInfo)
                    itemList.add(item)
                    activity.previewData?.getItems()?.forEach {
                        if (it.mediaInfo.userName != item.userName) {
                            itemList.add(mediaToItem(it.mediaInfo))
                        }
                    }
                    return itemList
                }
            }, "ZenroTo")
        }
    }

    fun updateDownloadStatus(fragment: ZenroToFragment, task: TaskVO, forcePlay: Boolean) {
        val ctx = context
        val state = interstitial.AdManager.getDownloadStatus(ctx, task)
        // If the call is not forced and the download is neither pending nor running, the idle or
        // completed path runs. If forcePlay is set, or the download is active, the progress path
        // runs, even for a completed task.
        if (!forcePlay && (state != StatusUtil.Status.PENDING && state != StatusUtil.Status.RUNNING)) {
            // A completed task whose files are missing is treated as not downloaded, so the
            // download button shows again.
            if (state != StatusUtil.Status.COMPLETED || DownloadFileUtils.isTaskFilesMissing(ctx, task)) {
                AppLogger.logBus.e { "updateDownloadStatus: other, state: $state" }
                binding.downloadButton.visibility = View.VISIBLE
                binding.mediaActionIcon.visibility = View.VISIBLE
                binding.progressRing.visibility = View.GONE
                fragment.infoChangeListener?.invoke(false)
                return
            }
            AppLogger.logBus.e { "updateDownloadStatus: COMPLETED" }
            binding.downloadButton.visibility = View.GONE
            // The listener gets pendingResume, and the flag is then cleared after playback stops,
            // so the stop runs once each time the flag is set.
            fragment.infoChangeListener?.invoke(pendingResume)
            if (pendingResume) {
                fragment.stopAllPlayback()
                pendingResume = false
            }
        } else {
            AppLogger.logBus.e { "updateDownloadStatus: running, state: $state" }
            binding.mediaActionIcon.visibility = View.GONE
            binding.progressRing.visibility = View.VISIBLE
            AppLogger.logBus.e(UpdateProgressTaskLog(task))
            if (task.mediaInfo.type == "photo") {
                val count = task.linkInfoList.count { it.endCause == EndCause.COMPLETED.ordinal }
                // Photo progress is the share of links whose end cause is COMPLETED: 3 of 4 gives
                // 75. An empty list gives 0.0/0, which is NaN, and toInt turns that into 0.
                binding.progressRing.progress = (count * 100.0 / task.linkInfoList.size).toInt()
            } else {
                val sum = task.mediaInfo.totalSize
                // A total size of zero or less shows 0 and avoids the division.
                if (sum > 0) {
                    // Multiplying before dividing keeps precision: an offset of 512 out of 2048
                    // gives 25.
                    binding.progressRing.progress = (task.currentOffset * 100 / sum).toInt()
                } else {
                    binding.progressRing.progress = 0
                }
            }
            fragment.infoChangeListener?.invoke(false)
        }
    }

    fun updateMediaTips() {
        if (currVisibility == View.VISIBLE) {
            // A visible wallpaper tip takes precedence and hides the media tip.
            if (binding.clWallPaperTips.visibility == View.VISIBLE) {
                binding.clMediaTips.visibility = View.GONE
            } else if ((context?.getBooleanOrDefault("has_today_show_extract_action_tip", false) == true && !currIsAlreadyExtract)
                || (context?.getBooleanOrDefault("has_today_show_play_action_tip", false) == true && currIsAlreadyExtract)
            ) {
                binding.clMediaTips.visibility = View.GONE
            } else {
                // Remember that the tip for the current action has been shown
                if (!currIsAlreadyExtract) {
                    context?.putBoolean("has_today_show_extract_action_tip", true)
                } else {
                    context?.putBoolean("has_today_show_play_action_tip", true)
                }
                // The flag is written before the tip appears, so a later call with the same
                // currIsAlreadyExtract hides the tip.
                binding.clMediaTips.setVisibleDelayed(true, ShowAvatarTipsAction(this))
            }
        } else {
            binding.clMediaTips.visibility = View.GONE
        }
    }
}
