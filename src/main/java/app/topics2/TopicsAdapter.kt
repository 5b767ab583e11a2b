/*
 * Feeds a staggered grid of discover items followed by one end footer, loading each image with
 * Glide and showing likes and download state. Holders are tracked while attached so
 * updateDownloadState can refresh only those rows. Tapping an item moves it to the front of the
 * backing list, passes it to onItemClick and reports the click with the reordered list.
 */
package app.topics2

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.liulishuo.okdownload.StatusUtil
import selnevia.instagram.video.downloader.photo.ig.R
import app.util3.ViewUtils.setThrottledClickListener
import app.util3.ViewUtils.toVisibility
import app.topicdata.DiscoverItem
import logging.AppLogger
import download2.DownloadManager

class TopicsAdapter(
    private val context: Activity,
    private val onItemClick: (DiscoverItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val defaultPadding = 0
    }

    /**
     * Holders are added on attach and removed only on recycle; updateDownloadState scans this set
     * instead of the whole list.
     */
    private val visibleHolders = HashSet<ItemViewHolder>()
    var items: ArrayList<DiscoverItem>? = null

    /**
     * Matches each holder's bound item by equality; items not bound to a tracked holder are
     * ignored.
     */
    fun updateDownloadState(item: DiscoverItem) {
        visibleHolders.forEach { holder ->
            if (holder.item == item) {
                holder.bindDownloadState(item)
            }
        }
    }

    fun setItems(list: List<DiscoverItem>?) {
        // Stores a copy, so the reordering done on click does not touch the caller's list; null
        // empties the grid.
        this.items = list?.let { ArrayList(it) }
        notifyDataSetChanged()
    }

    /**
     * Item heights are based on the full device display width, not the RecyclerView's width.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Two dp rounded to pixels: at density 3.0 this is 2*3+0.5 = 6.5, truncated to 6 px.
     */
    private val itemSpacing = (2.0f * context.resources.displayMetrics.density + 0.5f).toInt()
    /**
     * Shared by every request; DATA caches the original fetched data on disk.
     */
    private val imageOptions = com.bumptech.glide.request.RequestOptions().autoClone().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)

    override fun getItemCount(): Int {
        // Adds one slot for the footer only when there are items: 5 items give 6 positions, an
        // empty or null list gives 0, so no footer shows.
        return items?.size?.let { if (it > 0) it + 1 else 0 } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Out-of-range positions leave the holder untouched.
            val item = items?.getOrNull(position) ?: return
            with(holder) {
                // Reset before the new load so a recycled holder does not keep the previous item's
                // error state.
                failIcon.visibility = View.GONE
                this.item = item
                // 将原有的 item 小图变成大图
                val oldLayout = rootView.layoutParams
                (oldLayout as? StaggeredGridLayoutManager.LayoutParams)?.let {
                    it.isFullSpan = true
                    rootView.layoutParams = it
                }
                imageContainer.visibility = View.VISIBLE
                progressBar.visibility = View.GONE

                // 根据图片大小，重设 item 大小
                val newLayout = StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The fresh params built here replace the full-span ones set just above, so each
                // item row takes one span with a height tied to the screen width.
                rootView.setPadding(itemSpacing, itemSpacing, itemSpacing, itemSpacing)

                // whether use full width as media height
                if (item.insPostData?.isUseTwoSpace == true) {
                    // Two-space posts get a height equal to the screen width, others half of it:
                    // on a 1080 px screen, 1080 versus 540.
                    newLayout.height = screenWidth
                } else {
                    newLayout.height = screenWidth / 2
                }
                newLayout.isFullSpan = false
                rootView.layoutParams = newLayout

                //加载图片
                val req = item.sourceUrl()
                    ?.also {
                        AppLogger.logBus.log(LogShowImageView(position, it))
                    }
                    ?.let {
                        com.bumptech.glide.Glide.with(rootView.context).load(it)
                            .listener(ImageLoadListener(holder))
                            .apply(imageOptions)
                            .into(image)
                    }
                // No source URL means no request was started; clearing the view drops any drawable
                // left from a recycled item.
                if (req == null) {
                    failIcon.visibility = View.VISIBLE
                    com.bumptech.glide.Glide.with(rootView.context).clear(image)
                }

                val likeDesc = item.likeText()
                // The like row is hidden entirely when the item has no like text.
                if (likeDesc == null) {
                    likeContainer.visibility = View.GONE
                } else {
                    likeContainer.visibility = View.VISIBLE
                    likeText.text = likeDesc
                }

                bindDownloadState(item)
            }
        } else if (holder is EndViewHolder) {
            val newLayout = StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The footer spans every column so it sits alone below the grid.
            newLayout.isFullSpan = true
            holder.rootView.layoutParams = newLayout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 is the footer; any other type inflates an item row.
        if (viewType == 2) {
            return EndViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.topics_item_end_layout, parent, false)
            )
        }
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.topics_item_layout, parent, false)
        )
    }

    inner class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var item: DiscoverItem? = null
        val imageContainer: ConstraintLayout = rootView.findViewById(R.id.clImg)
        val image: ImageView = rootView.findViewById(R.id.ivImg)
        val typeLabel: ImageView = rootView.findViewById(R.id.ivLabel)
        val playIcon: ImageView = rootView.findViewById(R.id.ivPlay)
        val likeContainer: ConstraintLayout = rootView.findViewById(R.id.clLike)
        val likeText: TextView = rootView.findViewById(R.id.tvLike)
        val failIcon: ImageView = rootView.findViewById(R.id.ivLoadFail)
        val progressBar: ContentLoadingProgressBar = rootView.findViewById(com.smaato.sdk.video.R.id.progressBar)

        init {
            setThrottledClickListener(500, {
                // 移动到点击的 item 到列表首位
                if (items?.remove(item) == true) {
                    items?.add(0, item!!)
                }
                item?.also(onItemClick)
                // 上报
                item?.insPostData?.also { post ->
                    DiscoverItemClickReport.report(
                        discoverItems = null,
                        featureItems = items,
                        theSameShortcodeList = null,
                        data = post.json(),
                        realClickSourceUrl = item!!.realSourceUrl()
                    )
                }
            }, rootView)
        }

        /**
         * Label priority is downloaded, then multi-image, then single video, else no label; a
         * completed multi-node post therefore shows the downloaded label.
         */
        fun bindDownloadState(item: DiscoverItem) {
            val data = item.insPostData
            val nodes = data?.nodes
            val isDownloading = DownloadManager.getStatus(item.downloadTask)==StatusUtil.Status.RUNNING
            // Single video means exactly one node and that node is a video; a null node list
            // counts as neither single video nor multi-image.
            val isSingleVideo =nodes?.let { it.size==1 && it[0].isVideo }?: false
            val isMultiPic =nodes?.let { it.size>1}?: false
            val isDownloadComplete = DownloadManager.getStatus(item.downloadTask) == StatusUtil.Status.COMPLETED

            // 增加一个下载中的进度
            progressBar.visibility = toVisibility(isDownloading)
            when{
                isDownloadComplete-> typeLabel.setImageResource(R.mipmap.label_downloaded)
                isMultiPic->typeLabel.setImageResource(R.mipmap.label_pic)
                isSingleVideo-> typeLabel.setImageResource(R.mipmap.label_video)
                else-> typeLabel.setImageBitmap(null)
            }
            AppLogger.logBus.log {
                "refreshDataState: updateTaskLiveData isDownloading: $isDownloading, isMultiPic: $isMultiPic, isSingleVideo: $isSingleVideo, isDownloadComplete: ${isDownloadComplete}, sourceUrl: ${item.sourceUrl()}"
            }
            // The play icon shows only for a completed single-video download.
            playIcon.visibility = toVisibility(if (isDownloadComplete && isSingleVideo) true else false)
        }
    }

    inner class EndViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ItemViewHolder) visibleHolders.add(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Removed on recycle rather than on detach, so a detached but unrecycled holder can still
        // be refreshed.
        if (holder is ItemViewHolder) visibleHolders.remove(holder)
    }
}
