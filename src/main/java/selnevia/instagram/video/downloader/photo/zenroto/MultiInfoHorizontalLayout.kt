/*
 * A FrameLayout that inflates player-control bindings into itself and drives their visibility and
 * download-progress display. The init block styles the time bar and attaches a visibility listener
 * to the fullscreen icon. Callers use updateDownloadStatus to map a TaskVO's download status onto
 * the play button, progress ring, percentage text and download button, reporting back through the
 * fragment's infoChangeListener. setPlayControlVisibility toggles the top and bottom bars, records
 * playControlShown, and shows the fullscreen icon only when the player is paused or absent.
 * needsRefresh is a one-shot flag consumed when a completed download is seen.
 */
package selnevia.instagram.video.downloader.photo.zenroto

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import app.databinding.PlayerControlsBindingBase
import app.zenroto.HorizontalLayoutToggleLambda
import app.zenroto.UpdateProgressTaskLog
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import interstitial.AdManager
import app.download.files.DownloadFileUtils
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView
import logging.AppLogger
import app.runnable.ViewTask
import bean.TaskVO
import app.util3.toVisibleOrGone
import app.util3.toVisibleOrInvisible

class MultiInfoHorizontalLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    companion object {
        /** The controls start hidden. */
        const val DEFAULT_VISIBILITY = View.GONE
    }

    /**
     * Inflated with attachToParent set to true, so the control layout becomes this view's child
     * during construction.
     */
    @JvmField
    val binding: PlayerControlsBindingBase =
        PlayerControlsBindingBase.inflate(LayoutInflater.from(context), this, true)
    var playControlView: StyledPlayerControlView? = null
    var playControlShown = false

    /**
     * One-shot flag: when true at the next valid COMPLETED status, the fragment is told to refresh
     * and playback stops, then the flag is reset to false.
     */
    @JvmField
    var needsRefresh = false
    var previewActivity: ZenroToActivity? = null
    var currIsAlreadyExtract = false
    var historyTag = "History"
    var isActive = true

    val mainHandler = Handler(Looper.getMainLooper())
    val refreshTask = ViewTask(this, View.GONE)

    /**
     * Has no initializer; init assigns View.GONE, the same value as DEFAULT_VISIBILITY.
     */
    var currVisibility: Int

    init {
        binding.timeBar.apply {
            setScrubberColor(Color.TRANSPARENT)
            setPlayedColor("#CCFFFFFF".toColorInt())
            setUnplayedColor("#33FFFFFF".toColorInt())
            setBufferedColor("#33FFFFFF".toColorInt())
            // 当前不支持用户滑动进度条.
            scrubEnabled = false
        }

        binding.ivFullscreen.visibilityListener = HorizontalLayoutToggleLambda(this)
        currVisibility = View.GONE
    }

    /**
     * 设置顶部和底部控制栏的可见性.
     */
    fun setHorizontalControlsVisibility(visible: Boolean) {
        binding.clHorizontalTop.visibility = if (visible) View.VISIBLE else View.GONE
        binding.clHorizontalBottom.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 根据任务的下载状态更新下载按钮和进度显示.
     */
    fun updateDownloadStatus(fragment: ZenroToFragment, per: TaskVO, isForce: Boolean) {
        val context = context
        val state = AdManager.getDownloadStatus(context, per)
        // isForce shows the progress UI whatever the status is; otherwise only PENDING or RUNNING
        // do.
        if (isForce || (state == StatusUtil.Status.PENDING || state == StatusUtil.Status.RUNNING)) {
            AppLogger.e { "updateDownloadStatus: running, state: $state" }
            binding.ivPlay.visibility = GONE
            binding.progressRing.visibility = VISIBLE
            binding.tvTime.visibility = VISIBLE
            AppLogger.e(UpdateProgressTaskLog(per))
            if (per.mediaInfo.mediaType == "photo") {
                // Photo progress counts completed links: 3 of 4 entries with a COMPLETED end cause
                // gives 75.0, shown as 75%. An empty list divides 0.0 by 0, giving NaN, which
                // toInt turns into 0.
                val currPhotoDownloaded = per.linkInfoList.count {
                    it.endCause == EndCause.COMPLETED.ordinal
                }
                val percent = currPhotoDownloaded.toDouble() * 100 / per.linkInfoList.size
                binding.progressRing.progress = percent.toInt()
                binding.tvTime.text = String.format("%d%%", percent.toInt())
            } else {
                val totalLength: Long = per.mediaInfo.totalLength
                // A zero or negative length yields 0. Otherwise the offset is multiplied before
                // dividing to keep integer precision: offset 512 of 2048 gives 25.
                val percent = if (totalLength > 0) {
                    (per.currentOffset * 100 / totalLength).toInt()
                } else 0
                binding.progressRing.progress = percent
                binding.tvTime.text = String.format("%d%%", percent)
            }
            fragment.infoChangeListener?.invoke(false)
        } else if (state == StatusUtil.Status.COMPLETED && !DownloadFileUtils.isTaskFilesMissing(
                context,
                per
            )
        ) {
            // 已下载成功，UI跟着改变
            AppLogger.e { "updateDownloadStatus: COMPLETED" }
            // This branch leaves the progress ring and percentage text visibilities as they were.
            binding.downloadButton.visibility = GONE
            // needsRefresh is passed before it is cleared, so the listener receives true only once
            // per flag set.
            fragment.infoChangeListener?.invoke(needsRefresh)
            if (needsRefresh) {
                fragment.stopAllPlayback()
                needsRefresh = false
            }
        } else {
            AppLogger.e { "updateDownloadStatus: other, state: $state" }
            binding.downloadButton.visibility = VISIBLE
            // - 显示播放/暂停按钮
            binding.ivPlay.visibility = VISIBLE
            binding.progressRing.visibility = GONE
            binding.tvTime.visibility = GONE
            fragment.infoChangeListener?.invoke(false)
        }
    }

    fun setPlayControlVisibility(isShow: Boolean) {
        // With no player view, the state counts as paused, so the fullscreen icon can still
        // appear.
        val onPlayPauseButtonClick = playControlView?.isInPause() ?: true
        AppLogger.e { "setPlayControlVisibility: ${this.hashCode()}, isShow: $isShow, isInPause: $onPlayPauseButtonClick" }
        playControlShown = isShow
        // Uses INVISIBLE rather than GONE, so the bars keep their layout space, unlike
        // setHorizontalControlsVisibility.
        binding.clHorizontalTop.visibility = isShow.toVisibleOrInvisible()
        binding.clHorizontalBottom.visibility = isShow.toVisibleOrInvisible()
        binding.ivFullscreen.visibility = (isShow && onPlayPauseButtonClick).toVisibleOrGone()
    }

}
