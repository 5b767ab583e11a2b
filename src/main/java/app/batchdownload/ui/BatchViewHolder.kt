/*
 * Shows one item of a batch download list and keeps its overlays in step with that item's download
 * task. The adapter sets batchBean, then hands tasks to bindTask. bindTask ignores a task for
 * other media; otherwise it stores the task on the bean and sets the progress ring, play icon,
 * check box, mask and label by status. Taps pass through a throttled listener that either enters
 * multi-select or opens the detail screen. Check box changes go to a CheckChangeListener built
 * with this holder.
 */
package app.batchdownload.ui

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger as EventTracker
import app.batch.ui.BatchCheckListener
import interstitial.AdManager
import app.insta.isCached
import bean.TaskVO
import app.util3.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import selnevia.instagram.video.downloader.photo.data.BatchBean
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar

class BatchViewHolder(itemView: View, @JvmField val listener: BatchCheckListener?, val module: String?, val callback: (() -> Unit)?) :
    RecyclerView.ViewHolder(itemView) {

    val thumbnail: AppCompatImageView = itemView.findViewById(R.id.ivThumbnail)
    val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkBox)
    val playIcon: AppCompatImageView = itemView.findViewById(R.id.ivPlay)
    val loadingBar: ProgressBar = itemView.findViewById(R.id.loading)
    val progressBar: RingProgressBar = itemView.findViewById(com.smaato.sdk.video.R.id.progressBar)
    val mask: View = itemView.findViewById(R.id.mask)
    val labelView: AppCompatImageView = itemView.findViewById(R.id.label)

    /**
     * Set by the adapter before bindTask. While it is null, bindTask leaves the views untouched,
     * and a tap opens nothing and logs nothing.
     */
    @JvmField var batchBean: BatchBean? = null

    init {
        checkBox.setOnCheckedChangeListener(CheckChangeListener(this))
        // Clicks within 500 ms are dropped. Out of multi-select a bound row asks its host to show
        // the check boxes; a host that enters multi-select so keeps the tap, any other tap opens
        // the row's post (a story tray's item its tray) in the detail. The play event is logged on
        // every click that passes the throttle.
        ViewUtils.setThrottledClickListener(500, {
            batchBean?.let {
                // Read before the host call because onShowCheckBox may change this same flag, and
                // the test below compares the value from before the call with the value after it.
                val selecting = it.isShowCheckBox
                if (!selecting) listener?.onShowCheckBox(adapterPosition, true)
                if (selecting || !it.isShowCheckBox) {
                    callback?.invoke()
                    it.title?.let { url -> PostGalleryDetailActivity.Launcher.start(itemView.context, url, true, module ?: "batch", null) }
                }
            }
            logPlayEvent(batchBean?.title)
        }, itemView)
    }

    /**
     * A null path logs nothing. A path that isCached accepts counts as a story play. Any other
     * path counts as a post play unless it contains "from=tag", in which case nothing is logged.
     */
    fun logPlayEvent(path: String?) {
        if (path != null) {

            if (isCached(path)) {
                itemView.context?.let { context ->
                    FirebaseAnalytics.getInstance(context).logEvent("storyDown_file_play", null)
                    androidx.activity.k_2.k("storyDown_file_play", null, EventTracker)

                }
            } else if (!path.contains("from=tag")) {
                itemView.context?.let { context ->
                    FirebaseAnalytics.getInstance(context).logEvent("postDown_file_play", null)
                    androidx.activity.k_2.k("postDown_file_play", null, EventTracker)

                }
            }
        }
    }

    /**
     * COMPLETED wins over media type. For other statuses the video label needs the node's isVideo
     * to be true, so a null bean or node gets the picture label.
     */
    fun updateLabel(status: StatusUtil.Status) {
        if (status == StatusUtil.Status.COMPLETED) {
            labelView.setImageResource(R.mipmap.label_downloaded)
        } else if (batchBean?.timelineDataNode?.isVideo == true) {
            labelView.setImageResource(R.mipmap.label_video)
        } else {
            labelView.setImageResource(R.mipmap.label_pic)
        }
    }

    /**
     * Returns without touching any view when the bean's node title is null or empty, or when
     * AdManager.matchesUrl rejects the task's media for it, so a task for another post changes
     * nothing on this row.
     */
    fun bindTask(task: TaskVO) {
        val title = batchBean?.timelineDataNode?.title?.takeIf {
            it.isNotEmpty()
        } ?: return
        val downloadMediaInfo = task.mediaInfo
        if (!AdManager.matchesUrl(downloadMediaInfo, title)) return

        batchBean?.taskVO = task
        val status = AdManager.getDownloadStatus(itemView.context, task)
        updateLabel(status)
        when (status) {
            StatusUtil.Status.PENDING, StatusUtil.Status.RUNNING -> {
                loadingBar.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                playIcon.visibility = View.GONE
                checkBox.visibility = View.GONE
                mask.visibility = View.VISIBLE
                labelView.visibility = View.VISIBLE
                // Photo progress counts finished links: 3 of 4 links ending COMPLETED gives 75. An
                // empty link list gives 0 / 0 = NaN, which toInt turns into 0.
                if (downloadMediaInfo.mediaType == "photo") {
                    val completeNum = task.linkInfoList.count { it.endCause == EndCause.COMPLETED.ordinal }
                    progressBar.progress = (completeNum * 100.0 / task.linkInfoList.size).toInt()
                } else if (downloadMediaInfo.totalSize > 0) {
                    // Other media use bytes: an offset of 2500 out of a total of 10000 gives 25.
                    // An unknown size of zero or less leaves the ring at 0.
                    progressBar.progress = (task.currentOffset * 100 / downloadMediaInfo.totalSize).toInt()
                } else {
                    progressBar.progress = 0
                }
            }
            StatusUtil.Status.COMPLETED -> {
                loadingBar.visibility = View.GONE
                progressBar.visibility = View.GONE
                // A finished photo shows no play icon; any other media type shows one.
                if (downloadMediaInfo.mediaType == "photo") {
                    playIcon.visibility = View.GONE
                } else {
                    playIcon.visibility = View.VISIBLE
                }
                checkBox.visibility = View.GONE
                mask.visibility = View.GONE
                labelView.visibility = View.VISIBLE
            }
            StatusUtil.Status.UNKNOWN, StatusUtil.Status.IDLE -> {
                loadingBar.visibility = View.GONE
                progressBar.visibility = View.GONE
                playIcon.visibility = View.GONE
                // Idle or unknown items follow multi-select: the check box and mask are shown with
                // the label hidden while selecting, and the reverse otherwise.
                if (batchBean?.isShowCheckBox == true) {
                    checkBox.visibility = View.VISIBLE
                    mask.visibility = View.VISIBLE
                    labelView.visibility = View.GONE
                } else {
                    checkBox.visibility = View.GONE
                    mask.visibility = View.GONE
                    labelView.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
