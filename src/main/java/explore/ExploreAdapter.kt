/*
 * Shows Instagram-style posts in a staggered grid and keeps each tile's download label and
 * progress in line with its task state. Each item is either a full-span loading row, when isLoad
 * is set, or an image tile whose height comes from the screen width. Holders join viewHolders when
 * attached to the window and leave it only when recycled. That lets refreshItem update the label,
 * progress and play icon of on-screen tiles without rebinding them. Images load through Glide, and
 * ImageLoadCallback shows or hides the failure icon; taps are throttled and passed to onItemClick.
 */
package explore

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.discover.ExploreClickHandler
import logging.AppLogger
import app.util3.ViewUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import selnevia.instagram.video.downloader.photo.ig.R
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ExploreAdapter(private val context: Context, onItemClick: ExploreClickHandler) :
    ListAdapter<ExploreShowData, ExploreAdapter.ExploreViewHolder>(ExploreAdapter.ExploreDiffCallback()) {
    /**
     * Stored as a Kotlin function type so that holders can call it directly; the handler passed in
     * is assigned to it as is.
     */
    @JvmField
    val onItemClick: (ExploreShowData) -> Unit = onItemClick

    /**
     * Holds the holders currently attached. Entries are removed only in onViewRecycled, not on
     * detach, so the set can also hold detached holders that have not been recycled.
     */
    private val viewHolders = HashSet<ExploreViewHolder>()
    /**
     * The physical screen width in pixels, read from the system resources, not from the
     * RecyclerView's own width. It sets tile heights in onBindViewHolder.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private val imagePadding: Int

    /**
     * autoClone makes any later change to these shared options act on a copy, so all binds reuse
     * the same base options. DATA caches the source bytes on disk.
     */
    private val glideOptions: RequestOptions = RequestOptions().autoClone().diskCacheStrategy(DiskCacheStrategy.DATA) as RequestOptions

    init {
        // 2dp converted to pixels, rounded
        imagePadding = (2f * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Matches holders by reference against the given object. So it only reaches tiles bound to
     * that exact ExploreShowData instance, and only refreshes their state views.
     */
    fun refreshItem(data: ExploreShowData) {
        viewHolders.forEach {
            if (it.data == data) {
                it.updateState(data)
            }
        }
    }

    override fun onViewRecycled(holder: ExploreViewHolder) {
        super.onViewRecycled(holder)
        viewHolders.remove(holder)
    }

    override fun onViewAttachedToWindow(holder: ExploreViewHolder) {
        super.onViewAttachedToWindow(holder)
        viewHolders.add(holder)
    }

    override fun onBindViewHolder(holder: ExploreViewHolder, position: Int) {
        val data = getItem(position)
        // need to props clean up at first
        holder.failIcon.visibility = View.GONE
        // The click listener and refreshItem both read this field, so it must be set on every
        // bind, including loading rows.
        holder.data = data
        val isLoad = data.isLoad
        val progressBar = holder.progressBar
        val wrapImageLayout = holder.imageContainer
        val imageView = holder.image
        val itemView = holder.itemView
        if (isLoad) {
            // Cancels any image a recycled holder was still loading, so it cannot land in a hidden
            // view.
            Glide.with(itemView.context).clear(imageView)
            wrapImageLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            val lp = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A loading row spans every column of the staggered grid.
            lp.isFullSpan = true
            itemView.layoutParams = lp
        } else {
            wrapImageLayout.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            val size = screenWidth
            val lp = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemView.setPadding(
                imagePadding,
                imagePadding,
                imagePadding,
                imagePadding
            )
            // Tile height from the screen width: at 1080 px, a post flagged isUseTwoSpace gets
            // 1080 and any other post gets 540. A missing post counts as unflagged.
            val isUseTwoSpace = data.data?.isUseTwoSpace ?: false
            if (isUseTwoSpace) {
                lp.height = size
            } else {
                lp.height=size/2
            }
            lp.isFullSpan = false
            itemView.layoutParams = lp
            val display = data.getSourceUrl()
            // showResult is the Glide target, or null when no source URL can be resolved.
            val showResult = display?.let { url ->
                AppLogger.e { "showImageView: position: $position, display: $url" }
                val builder = Glide.with(itemView.context)
                    .load(url)
                    .listener(ImageLoadCallback(holder))
                    .apply(glideOptions)
                builder.into(imageView)
            }
            if (showResult == null) {
                // With no URL, the failure icon shows at once, and the view is cleared so it does
                // not keep an earlier item's image.
                holder.failIcon.visibility = View.VISIBLE
                Glide.with(itemView.context).clear(imageView)
            }

            val sizeText = data.getSizeText()
            val likeContainer = holder.likeContainer
            // A null size text (zero, -1 or missing count) hides the whole like badge.
            if (sizeText == null) {
                likeContainer.visibility = View.GONE
            } else {
                likeContainer.visibility = View.VISIBLE
                holder.likeText.text = sizeText
            }
            // download
            holder.updateState(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.dialog_explore_item, parent, false)
        return ExploreViewHolder(itemView)
    }

    /**
     * Items count as the same when they share a source URL. ExploreShowData does not override
     * equals, so the content check compares by reference.
     */
    class ExploreDiffCallback : DiffUtil.ItemCallback<ExploreShowData>() {
        override fun areItemsTheSame(oldItem: ExploreShowData, newItem: ExploreShowData): Boolean {
            return oldItem.getSourceUrl() == newItem.getSourceUrl()
        }

        override fun areContentsTheSame(oldItem: ExploreShowData, newItem: ExploreShowData): Boolean {
            return oldItem == newItem
        }
    }

    inner class ExploreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        var data: ExploreShowData? = null
        val imageContainer: ConstraintLayout =
            itemView.findViewById(R.id.clImg)
        val image: ImageView = itemView.findViewById(R.id.ivImg)
        val labelView: ImageView = itemView.findViewById(R.id.ivLabel)
        val playIcon: ImageView = itemView.findViewById(R.id.ivPlay)
        val likeContainer: ConstraintLayout =
            itemView.findViewById(R.id.clLike)
        val likeText: TextView = itemView.findViewById(R.id.tvLike)
        val failIcon: ImageView = itemView.findViewById(R.id.ivLoadFail)
        val progressBar: ContentLoadingProgressBar =
            itemView.findViewById(com.smaato.sdk.video.R.id.progressBar)

        init {
            // Repeated taps within 500 ms are dropped. A tap before any bind does nothing because
            // data is null.
            ViewUtils.setThrottledClickListener(500, {
                data?.let {
                    onItemClick(it)
                }
            }, itemView)
        }

        /**
         * Label priority: a completed download wins, then a post with several nodes, then a single
         * video node; in any other case the label is cleared. For example, a completed three-node
         * post shows the downloaded label. The play icon shows only for a completed single video,
         * and a null task or null nodes count as not matching.
         */
        fun updateState(data: ExploreShowData) {
            val list = data.data?.nodes
            val isDownloading =
                DownloadManager.getStatus(data.task) == StatusUtil.Status.RUNNING
            val isDownloadComplete =
                DownloadManager.getStatus(data.task) == StatusUtil.Status.COMPLETED
            var isSingleVideo = false
            var isMultiPic = false
            list?.let { list2 ->
                isSingleVideo = list2.size == 1 && list2[0].isVideo
                isMultiPic = list2.size > 1
            }
            progressBar.visibility = ViewUtils.toVisibleOrGone(isDownloading)
            if (isDownloadComplete) {
                labelView.setImageResource(R.mipmap.label_downloaded)
            } else if (isMultiPic) {
                labelView.setImageResource(R.mipmap.label_pic)
            } else if (isSingleVideo) {
                labelView.setImageResource(R.mipmap.label_video)
            } else {
                labelView.setImageBitmap(null)
            }
            AppLogger.e { "refreshDataState: updateTaskLiveData isDownloading: $isDownloading, isMultiPic: $isMultiPic, isSingleVideo: $isSingleVideo, isDownloadComplete: $isDownloadComplete, sourceUrl: ${data.getSourceUrl()}" }
            playIcon.visibility = ViewUtils.toVisibleOrGone(isDownloadComplete && isSingleVideo)
        }
    }

    companion object {
        private const val zero = 0
    }
}
