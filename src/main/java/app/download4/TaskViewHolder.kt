/*
 * Binds one download task to a list row and keeps the row's controls in step with that task's
 * download state. bindTask stores the task and fills in the name, caption, type label, thumbnail
 * and avatar. It may show a once-per-day tip on the first row, then calls updateActions, which
 * applies selection-mode visibility and hands off to updateStatus. updateStatus works out whether
 * the task is running, complete, errored or missing its file, and from that decides which buttons,
 * overlays and progress value are shown. Status pushes for a task other than boundTask are
 * ignored, so a recycled row never shows another item's state.
 */
package app.download4

import ui.click.ActivityClickListener
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.SpUtils
import app.download.files.DownloadFileUtils
import app.picker.PickerCallback
import app.util3.runOnMainThread
import app.util3.ViewUtils.setThrottledClickListener
import app.ui4.ActionClickHandler
import app.ui4.ActionClickListener
import com.applovin.exoplayer2.e.c0_2
import com.synerix.android.downloads.db.LinkInfo
import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.s_2
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.smaato.sdk.video.R as SmaatoR
import app.dialog.DownloadGuideDialog
import download2.DownloadManager
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar
import app.ui6.ClickHandler
import logging.AppLogger
import media.MediaUtils
import app.listeners.ActionClickListener as DownloadAgainClickListener
import bean.TaskVO
import app.insta.showDelayed
import java.util.Date
import java.util.Locale

/**
 * The two lambdas receive the bound task. layoutStyle is compared with "layout_grid" to choose the
 * shadowed icon variants. checkedChangeListener and sortType are only held here.
 */
class TaskViewHolder(
    itemView: View,
    val itemClickListener: (TaskVO) -> Unit,
    val mediaActionClickListener: (TaskVO) -> Unit,
    val checkedChangeListener: CompoundButton.OnCheckedChangeListener?,
    @JvmField val layoutStyle: String?,
    @JvmField val sortType: String
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val NONE = 0
    }

    /**
     * Written by bindTask and compared with != (equals) at the top of updateStatus, so updates for
     * any other task return early.
     */
    @JvmField var boundTask: TaskVO? = null

    val thumbnailView: AppCompatImageView = itemView.findViewById(R.id.ivThumbnail)
    val maskView: View = itemView.findViewById(R.id.mask)
    val labelView: AppCompatImageView = itemView.findViewById(R.id.label)
    val retryButton: AppCompatImageView = itemView.findViewById(R.id.ivRetry)
    @JvmField val ringProgress: RingProgressBar = itemView.findViewById(SmaatoR.id.progressBar)
    val loadingBar: ProgressBar = itemView.findViewById(R.id.loading)
    val avatarView: AppCompatImageView = itemView.findViewById(R.id.ivAvatar)
    val usernameView: AppCompatTextView = itemView.findViewById(R.id.tvUsername)
    val captionView: AppCompatTextView = itemView.findViewById(R.id.tvCaption)
    val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkBox)
    val moreButton: AppCompatImageView = itemView.findViewById(R.id.ivMore)
    val shareButton: AppCompatImageView = itemView.findViewById(R.id.ivShare)
    val mediaActionButton: AppCompatImageView = itemView.findViewById(R.id.ivMediaAction)
    val cancelButton: AppCompatImageView = itemView.findViewById(R.id.ivCancel)
    @JvmField val downloadAgainButton: AppCompatImageView =
        itemView.findViewById(R.id.ivDownloadAgain)
    val tipText: AppCompatTextView = itemView.findViewById(R.id.tvTip)
    val tipLayout: ConstraintLayout = itemView.findViewById(R.id.clTips)
    val errorText: AppCompatTextView = itemView.findViewById(R.id.tvError)

    init {
        val closeIcon: AppCompatImageView = itemView.findViewById(R.id.ivTip)

        // Each click target below is registered through setThrottledClickListener with the same
        // 500 argument. Every listener receives this holder plus a small integer that the listener
        // itself interprets.
        checkBox.setOnCheckedChangeListener(DeleteConfirmAction(this))

        setThrottledClickListener(500, ActionClickListener(this, 4), itemView)
        setThrottledClickListener(500, ActionClickHandler(this, 5), moreButton)
        setThrottledClickListener(500, ActivityClickListener(this, 4), mediaActionButton)

        setThrottledClickListener(500, ui.click2.ActionClickListener(this, 3), shareButton)
        setThrottledClickListener(500, com.smaato.sdk.interstitial.view.a_2(this, 1), retryButton)
        setThrottledClickListener(500, ClickHandler(this, 1), cancelButton)
        setThrottledClickListener(500, DownloadAgainClickListener(this, 2), downloadAgainButton)
    }

    fun bindTask(taskVO: TaskVO) {
        boundTask = taskVO

        val mediaInfo = taskVO.mediaInfo
        // For videos, the first link's local uri is passed to the audio-track and file-existence
        // checks. getOrNull keeps an empty link list from throwing and yields a null uri instead.
        if (mediaInfo.mediaType == "video") {
            val context = itemView.context
            val firstItem: LinkInfo? = taskVO.linkInfoList.getOrNull(0)
            val videoUri = firstItem?.localUri
            MediaUtils.checkAudioTrack(context, videoUri) { }

            val localUri = taskVO.linkInfoList.getOrNull(0)?.localUri
            DownloadFileUtils.isLocalUriFileExist(itemView.context, localUri)
        }

        // Audio rows append ".mp3" to the user name, so "user" is displayed as "user.mp3". Other
        // types show the name unchanged.
        val displayName = mediaInfo.userName + if (mediaInfo.mediaType == "audio") ".mp3" else ""
        usernameView.text = displayName
        captionView.text = mediaInfo.caption
        val context: Context? = itemView.context
        // Each known media type sets its label, its action icon and its tip text. An unknown type
        // leaves these views as a previous bind set them.
        when (mediaInfo.mediaType) {
            "video" -> {
                labelView.setImageResource(R.mipmap.label_video)
                mediaActionButton.setImageResource(
                    if (layoutStyle == "layout_grid") {
                        R.drawable.ic_wallpaper_shadow
                    } else {
                        R.drawable.ic_item_wallpaper
                    }
                )
                tipText.setText(R.string.set_wallpaper_tips)
                // The tip is only considered on the first adapter position, so at most that row
                // shows it.
                if (absoluteAdapterPosition == 0) {
                    val today = SpUtils.DATE_FORMAT.format(Date())
                    val lastTipDate =
                        context?.let { SpUtils.getString2(it,
                            "has_today_show_video_download_list_set_wallpaper_tip",
                            "2020-04-20"
                        ) }
                    // Showing requires three things: today's formatted date differs from the
                    // stored one (or there is no context), the action button is visible, and
                    // remark equals "video". Clearing remark keeps a later rebind of the same task
                    // from showing the tip again.
                    if ((context == null || today != lastTipDate) && mediaActionButton.visibility == View.VISIBLE && taskVO.remark == "video") {
                        taskVO.remark = ""
                        tipLayout.showDelayed(VideoTipDismissAction)

                        // Storing today's date after showing blocks the video tip until the date
                        // string changes.
                        context?.let {
                            SpUtils.putString2(
                                it,
                                "has_today_show_video_download_list_set_wallpaper_tip",
                                SpUtils.DATE_FORMAT.format(Date())
                            )
                        }
                    } else {
                        tipLayout.visibility = View.GONE
                    }
                } else {
                    tipLayout.visibility = View.GONE
                }

            }
            "photo" -> {
                labelView.setImageResource(R.mipmap.label_pic)
                mediaActionButton.setImageResource(
                    if (layoutStyle == "layout_grid") {
                        R.drawable.ic_wallpaper_shadow
                    } else {
                        R.drawable.ic_item_wallpaper
                    }
                )
                tipText.setText(R.string.set_wallpaper_tips)
                // Same daily rule as the video branch, but with its own preference key, so the
                // photo tip is tracked independently of the video and music tips.
                if (absoluteAdapterPosition == 0) {
                    val today = SpUtils.DATE_FORMAT.format(Date())
                    val lastTipDate =
                        context?.let { SpUtils.getString2(it,
                            "has_today_show_photo_download_list_set_wallpaper_tip",
                            "2020-04-20"
                        ) }
                    if ((context == null || today != lastTipDate) && mediaActionButton.visibility == View.VISIBLE && taskVO.remark == "photo") {
                        taskVO.remark = ""
                        tipLayout.showDelayed(PhotoTipDismissAction)
                        context?.let {
                            SpUtils.putString2(
                                it,
                                "has_today_show_photo_download_list_set_wallpaper_tip",
                                SpUtils.DATE_FORMAT.format(Date())
                            )
                        }
                    } else {
                        tipLayout.visibility = View.GONE
                    }
                } else {
                    tipLayout.visibility = View.GONE
                }
            }
            "audio" -> {
                labelView.setImageResource(R.mipmap.ic_type_music)
                mediaActionButton.setImageResource(
                    if (layoutStyle == "layout_grid") {
                        R.drawable.ic_ringtone_shadow
                    } else {
                        R.drawable.ic_item_ringtone
                    }
                )
                tipText.setText(R.string.set_ringtone_tips)
                // Same daily rule again, keyed for music. Note that mediaActionButton visibility
                // is read before updateStatus recomputes it at the end of bindTask, so it reflects
                // the row's previous state.
                if (absoluteAdapterPosition == 0) {
                    val today = SpUtils.DATE_FORMAT.format(Date())
                    val lastTipDate =
                        context?.let { SpUtils.getString2(it,
                            "has_today_show_music_download_list_set_ringtone_tip",
                            "2020-04-20"
                        ) }
                    if ((context == null || today != lastTipDate) && mediaActionButton.visibility == View.VISIBLE && taskVO.remark == "audio") {
                        taskVO.remark = ""
                        tipLayout.showDelayed(MusicTipDismissAction)
                        context?.let {
                            SpUtils.putString2(
                                it,
                                "has_today_show_music_download_list_set_ringtone_tip",
                                SpUtils.DATE_FORMAT.format(Date())
                            )
                        }
                    } else {
                        tipLayout.visibility = View.GONE
                    }
                } else {
                    tipLayout.visibility = View.GONE
                }
            }
        }

        // Thumbnail source precedence, used only when thumbnailUrl is non-empty: the first link's
        // localUri, else its displayUrl, else thumbnailUrl itself. For example, an empty localUri
        // with a set displayUrl loads the displayUrl.
        if (!mediaInfo.thumbnailUrl.isNullOrEmpty()) {
            var thumb = ""
            if (taskVO.linkInfoList.size > 0) {
                val uri = taskVO.linkInfoList[0].localUri
                val url = taskVO.linkInfoList[0].displayUrl

                val defaultThumb =
                    if (uri.isNullOrEmpty()) {
                        url ?: ""
                    } else {
                        uri
                    }

                thumb = defaultThumb
            }

            if (thumb.isNullOrEmpty()) {
                thumb = mediaInfo.thumbnailUrl ?: ""
            }

            // Corner radius is 6 dp rounded to whole pixels: at density 2.75, 6 × 2.75 + 0.5 = 17,
            // truncated to 17f. The error fallback always rounds top-left and bottom-left.
            val requestManager = Glide.with(thumbnailView)
            requestManager.load(thumb)
                .error(
                    Glide.with(itemView.context)
                        .load(R.mipmap.pic_album)
                        .apply(
                            com.bumptech.glide.request.RequestOptions().transform(
                                com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners(
                                    (itemView.context.resources.displayMetrics.density * 6F + 0.5F).toInt().toFloat(),
                                    0F,
                                    0F,
                                    (itemView.context.resources.displayMetrics.density * 6F + 0.5F).toInt().toFloat()
                                )
                            )
                        )
                )
                .transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    // GranularRoundedCorners takes topLeft, topRight, bottomRight, bottomLeft. In
                    // RTL the right corners are rounded, and in LTR the left ones, so the rounding
                    // stays on the start edge.
                    com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners(
                        0F,
                        (itemView.context.resources.displayMetrics.density * 6F + 0.5F).toInt().toFloat(),
                        (6F * itemView.context.resources.displayMetrics.density + 0.5F).toInt().toFloat(),
                        0F)
                } else {
                    com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners(
                        (itemView.context.resources.displayMetrics.density * 6F + 0.5F).toInt().toFloat(),
                        0F,
                        0F,
                        (6F * itemView.context.resources.displayMetrics.density + 0.5F).toInt().toFloat()
                    )
                }
                )
                .into(thumbnailView)
        } else {
            // Without a thumbnail url, the fixed album cover is loaded with no crop or rounding.
            val requestManager = Glide.with(thumbnailView)
            requestManager.load(R.mipmap.pic_album_cover)
                .into(thumbnailView)
        }

        // The avatar is circle-cropped, and the default avatar is shown while loading.
        val requestManager = Glide.with(avatarView)
        requestManager.load(mediaInfo.avatarUrl)
            .placeholder(R.mipmap.ic_avatar_default)
            .apply(
                com.bumptech.glide.request.RequestOptions().transform(
                    com.bumptech.glide.load.resource.bitmap.CircleCrop()
                )
            )
            .into(avatarView)
        // Run last so that status-driven visibility overrides anything set earlier in bind.
        updateActions(taskVO)
    }

    /**
     * Acts on the first visible control in priority order: retry, then cancel, then the media
     * action. It does nothing when no task is bound.
     */
    fun onPrimaryAction(context: Context) {
        val task = boundTask ?: return

        when {
            retryButton.isVisible -> {
                // Hands a dialog to s_2.T whose callback programmatically clicks retryButton, so
                // the retry listener from init runs after the dialog.
                s_2.T(DownloadGuideDialog(context) { retryButton.performClick() })
            }

            cancelButton.isVisible -> {
                // c0_2.e is skipped only when the context is an Activity that is finishing.
                // Non-Activity contexts always reach it.
                val showToast = context !is Activity || !context.isFinishing
                if (showToast) {
                    c0_2.e(context, R.string.downloading_wait, 0, "makeText(...)")
                }
            }

            else -> {
                mediaActionClickListener.invoke(task)
            }
        }
    }

    /**
     * In selection mode the checkbox replaces the more, action and share buttons. The background
     * reflects whether this task is checked.
     */
    fun updateActions(taskVO: TaskVO) {
        checkBox.visibility = if (taskVO.isShowCheckBox) View.VISIBLE else View.GONE
        moreButton.visibility = if (taskVO.isShowCheckBox) View.GONE else View.VISIBLE
        mediaActionButton.visibility =
            if (taskVO.isShowCheckBox) View.GONE else View.VISIBLE
        shareButton.visibility =
            if (taskVO.isShowCheckBox) View.GONE else View.VISIBLE

        checkBox.isChecked = taskVO.isChecked

        itemView.setBackgroundResource(
            if (taskVO.isChecked) R.drawable.bg_complete_item_checked else R.drawable.bg_dialog_white
        )

        // updateStatus recomputes the more, action and share visibility from download state, so
        // its values are the ones that remain.
        updateStatus(taskVO, false)
    }

    /**
     * When updateWhenInvisible is true, the row is drawn as running regardless of the computed
     * state.
     */
    fun updateStatus(task: TaskVO, updateWhenInvisible: Boolean) {
        if (boundTask != task) {
            return
        }
        itemView.isEnabled = true
        val context = itemView.context
        boundTask = task
        val status = DownloadManager.getStatus(task)
        val mediaInfo = task.mediaInfo
        val endCause = mediaInfo.endCause
        val isAudio = mediaInfo.mediaType == "audio"

        var isTaskRunning: Boolean
        val isTaskComplete: Boolean
        var isFileNotFound = false
        var isTaskError = false
        // Audio tasks derive their state from the stored endCause ordinal rather than
        // DownloadManager's status. They count as running whenever they are neither complete nor
        // errored.
        if (isAudio) {
            isTaskComplete = endCause == EndCause.COMPLETED.ordinal
            if (isTaskComplete) {
                val audioUri = task.linkInfoList.getOrNull(0)?.audioUri
                isFileNotFound = !DownloadFileUtils.isLocalUriFileExist(context, audioUri)
            }
            // A completed audio whose audioUri file is missing is treated as an error only if the
            // localUri file is also missing. If localUri still exists, only isFileNotFound is set,
            // and the download-again button appears.
            isTaskError = endCause == EndCause.ERROR.ordinal ||
                (isFileNotFound &&
                    !DownloadFileUtils.isLocalUriFileExist(context,
                        task.linkInfoList.getOrNull(0)?.localUri))
            isTaskRunning = !isTaskComplete && !isTaskError
        } else {
            // Non-audio tasks use the downloader status: PENDING or RUNNING count as running, and
            // only COMPLETED counts as complete.
            isTaskRunning = (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING)
            isTaskComplete = (status == StatusUtil.Status.COMPLETED)
            if (isTaskComplete) {
                // The file counts as missing only when none of the links has an existing local
                // file. One surviving file keeps the row usable.
                isFileNotFound = task.linkInfoList.none {
                    DownloadFileUtils.isLocalUriFileExist(context, it.localUri)
                }
            }
        }
        if (updateWhenInvisible) {
            isTaskRunning = true
        }

        AppLogger.log(
            UpdateLogMessage(
                isAudio, status, endCause, isTaskRunning, isTaskComplete, isFileNotFound, isTaskError
            )
        )

        ringProgress.isVisible = isTaskRunning
        loadingBar.isVisible = isAudio && isTaskRunning

        // Example: a completed, non-errored task whose files are all gone shows download-again,
        // keeps the mask, and disables the row.
        downloadAgainButton.isVisible = isFileNotFound && !isTaskError
        retryButton.isVisible = !isAudio && !isTaskRunning && !isTaskComplete
        // The mask is hidden only for a complete, error-free task whose file exists.
        maskView.isVisible = !(isTaskComplete && !isTaskError && !isFileNotFound)
        moreButton.isVisible = !task.isShowCheckBox && !isTaskRunning && !isTaskError
        val showAction = isTaskComplete && !task.isShowCheckBox && !isTaskRunning && !isFileNotFound && !isTaskError
        mediaActionButton.isVisible = showAction
        shareButton.isVisible = showAction
        // Cancel stays visible while incomplete or errored, unless selection mode is on.
        cancelButton.isVisible =
            (!task.isShowCheckBox && (!isTaskComplete || isTaskError))
        errorText.isVisible = isTaskError

        // Errored or missing-file rows stop taking clicks on the row itself.
        itemView.isEnabled = !isTaskError && !isFileNotFound

        if (isTaskRunning) {
            val mediaInfo = task.mediaInfo
            if (mediaInfo.mediaType == "photo") {
                // photo
                val compeltedCount = task.linkInfoList.filter {
                    it.endCause == EndCause.COMPLETED.ordinal
                }.size
                // Photo progress counts completed links. With 3 of 4 completed, 3 × 100.0 / 4 =
                // 75. An empty list gives NaN, which toInt turns into 0.
                val progress = (compeltedCount * 100.0 / (task.linkInfoList.size)).toInt()
                ringProgress.progress = progress
            } else {
                val totalOffset = mediaInfo.totalSize

                AppLogger.log(ProgressLogAction(task))
                if (totalOffset > 0) {
                    // Byte-based progress: 512 of 2048 bytes gives 512 × 100 / 2048 = 25. A total
                    // of zero or less shows 0 rather than dividing.
                    ringProgress.progress = (task.currentOffset * 100 / mediaInfo.totalSize).toInt()
                } else {
                    ringProgress.progress = 0
                }
            }
        } else {
            ringProgress.progress = 0
        }
    }

    /**
     * Captures the computed flags so that the log text is only assembled when the logger invokes
     * it.
     */
    class UpdateLogMessage(
        val isAudio: Boolean,
        val status: StatusUtil.Status?,
        val endCause: Int?,
        val isTaskRunning: Boolean,
        val isTaskComplete: Boolean,
        val isFileNotFound: Boolean,
        val isTaskError: Boolean
    ) : () -> Any {
        override fun invoke(): Any {
            return "updateInfo: isAudio:" + isAudio + ", status: " + status + ", endCause: " + endCause + ", isTaskRunning: " + isTaskRunning + ", isTaskComplete: " + isTaskComplete + ", isFileNotFound: " + isFileNotFound + ", isTaskError: " + isTaskError
        }
    }

    /**
     * Tip callbacks passed to showDelayed for the music, photo and video tips respectively.
     * Invoking any of them has no effect.
     */
    object MusicTipDismissAction : () -> Unit {
        override fun invoke() = Unit
    }

    object PhotoTipDismissAction : () -> Unit {
        override fun invoke() = Unit
    }

    object VideoTipDismissAction : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * Reacts only to ActivityNotFoundException. It calls c0_2.e unless the view has no context or
     * its Activity is finishing. Other errors and success are ignored.
     */
    class AppNotFoundCallback(private val itemView: View) : PickerCallback {
        override fun onError(e: java.lang.Exception) {
            if (e is ActivityNotFoundException) {
                val context: Context? = itemView.context
                if (context != null && (context !is Activity || !context.isFinishing)) {
                    c0_2.e(context, R.string.app_not_found, 0, "makeText(...)")
                }
            }
        }

        override fun onSuccess() = Unit
    }

    /**
     * Ignores both arguments and posts an ItemRefreshAction for the captured holder and task on
     * the main thread.
     */
    class SelectionChangeAction(private val holder: TaskViewHolder, private val task: TaskVO) : (Boolean, TaskVO?) -> Unit {
        override fun invoke(isChecked: Boolean, status: TaskVO?) {
            runOnMainThread(ItemRefreshAction(holder, task))
        }
    }

    /**
     * Routes a row click into onPrimaryAction using the item view's context, so the retry, cancel
     * and action priority applies.
     */
    class ItemClickAction(private val holder: TaskViewHolder, private val itemView: View) : () -> Unit {
        override fun invoke() {
            holder.onPrimaryAction(itemView.context)
        }
    }
}
