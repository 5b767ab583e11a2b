/*
 * Shows story items in a RecyclerView, with a loading footer after them, loads each thumbnail with
 * Glide, and tracks which items the user has chosen for download. onBindViewHolder starts the
 * image load, records the holder in holders and calls ItemHolder.bindItem. bindItem sets every
 * icon and mask from the item's download status and from selectedItems. The adapter and its
 * holders share holders and selectedItems: refreshItem and refreshAllHolders rebind the tracked
 * holders in place, and onViewRecycled drops a holder so later refreshes skip it. toggleSelect and
 * bindItem report selection changes through chooseChangedListener.
 */
package app.personal.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountClickListener
import app.batchdownload.ui.SwitchClickListener
import app.download.files.DownloadFileUtils
import app.zenroto.DispatchClickListener
import app.timeline.StoryItem
import app.util3.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.AppLogger
import bean.TaskVO

/**
 * checkChooseIntercept is asked before an item is added to the selection; true refuses the add and
 * calls onSelectFull instead. chooseChangedListener runs after selection changes.
 */
class PersonalAdapter2(
    private val context: PersonalActivity,
    private val checkChooseIntercept: () -> Boolean,
    private val chooseChangedListener: () -> Unit,
    val onItemClick: ((StoryItem) -> Unit)?,
    val onPositionClick: ((Int) -> Unit)?,
    private val onSelectFull: (() -> Unit)?,
    @JvmField val onDownloadClick: ((TaskVO) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Footer spacer height is 96 dp in pixels, rounded to the nearest pixel. At density 2.0 it is
     * 96*2+0.5 = 192.5, truncated to 192.
     */
    private val itemHeight: Int
    /**
     * A null list is treated like an empty one: only the footer is shown.
     */
    var items: ArrayList<StoryItem>? = null
    /**
     * Holds the most recently created footer holder, set in onCreateViewHolder.
     */
    var footerHolder: FooterHolder? = null
        private set
    /**
     * Item holders that have been bound and not yet recycled; the refresh methods rebind these
     * views in place without notifying the adapter.
     */
    val holders = HashSet<ItemHolder>()
    /**
     * Items chosen for download. Membership relies on StoryItem equality and hashing, and
     * refreshAllHolders clears it.
     */
    val selectedItems = HashSet<StoryItem>()
    /**
     * autoClone makes later changes to this shared options object produce copies instead of
     * altering it; DATA keeps the fetched source data in Glide's disk cache.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .autoClone()
        .diskCacheStrategy(DiskCacheStrategy.DATA)
    /**
     * Read only in FooterHolder's init, so it sets the footer progress bar only when the footer
     * view is created.
     */
    var loadingMore = false

    init {
        val scale = context.resources.displayMetrics.density
        itemHeight = (96.0f * scale + 0.5f).toInt()
    }

    /**
     * Matches holders by equality with the given item and rebinds each match with that item.
     */
    fun refreshItem(item: StoryItem?) {
        for (itemHolder in holders) {
            if (itemHolder.item == item) {
                itemHolder.bindItem(item)
            }
        }
    }

    fun refreshAllHolders() {
        // Clearing first means every rebind below shows no item as chosen.
        selectedItems.clear()
        for (holder in holders) {
            refreshHolder(holder)
        }
    }

    /** Drops the selection of this page, as when its row shows another user. */
    fun release() {
        refreshAllHolders()
    }

    override
    fun getItemCount(): Int {
        // The extra position is the footer: three items give a count of 4, with positions 0 to 2
        // as items and 3 as the footer.
        return if (items == null) 1 else items!!.size + 1
    }

    // The last position is the loading footer.
    override
    fun getItemViewType(position: Int): Int {
        // Type 2 is the footer and type 1 an item; onCreateViewHolder picks the layout from these
        // values.
        return if (position == itemCount - 1) 2 else 1
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // getOrNull leaves the holder untouched when the position has no item, as with a null
            // list.
            val item = items?.getOrNull(position)
            if (null != item) {
                // A reused holder may still show its last item's state, so the fail icon, image
                // container and progress bar are reset before binding.
                holder.failIcon.setVisibility(View.GONE)
                holder.item = item
                holder.imageContainer.setVisibility(View.VISIBLE)
                holder.progressBar.setVisibility(View.GONE)
                val sourceUrl = item.key
                val imageView = holder.image
                val root = holder.root
                // A null key means no image request is made and request stays null.
                val request = if ((null != sourceUrl)) {
                    AppLogger.e { "showImageView: position: $position, display: $sourceUrl" }
                    val requestBuilder =
                        Glide.with(root.getContext()).load(sourceUrl)
                            .autoClone()

                    val listener = ImageLoadListener(holder)
                    requestBuilder.listener(listener).apply(requestOptions).
                                 into(imageView)

                } else null
                // With no key, the fail icon is shown and Glide.clear cancels any load still aimed
                // at the reused view and drops its old image.
                if (request == null) {
                    holder.failIcon.setVisibility(View.VISIBLE)
                    Glide.with(root.getContext()).clear(imageView)
                }

                holder.bindItem(item)
            }
            // The holder is tracked even when no item was found for the position, so later
            // refreshes reach it; bindItem ignores a null item.
            holders.add(holder)
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_footer_layout, parent, false)
            // apply stores the new holder as footerHolder before it is returned.
            FooterHolder(view).apply { footerHolder = this }
        } else {
            val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_item_layout, parent, false)
            ItemHolder(view)
        }
    }

    override
    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ItemHolder) {
            // Untracking a recycled holder keeps refreshItem and refreshAllHolders from rebinding
            // a view that is about to show another item.
            holders.remove(holder)
        }
    }

    private fun refreshHolder(itemHolder: ItemHolder) {
        itemHolder.bindItem(itemHolder.item)
    }

    /**
     * Holds the views of one cell and the item last bound to it; item is set only in
     * onBindViewHolder.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View
        val imageContainer: ConstraintLayout
        val image: ImageView
        val typeLabel: ImageView
        val playIcon: ImageView
        val completeLabel: ImageView
        val selectedIcon: ImageView
        val failIcon: ImageView
        @JvmField val progressBar: ContentLoadingProgressBar
        val maskView: View
        val againMask: View
        val selectMask: View
        @JvmField val downloadAgainIcon: AppCompatImageView

        @JvmField var item: StoryItem? = null

        init {
            root = itemView
            imageContainer = root.findViewById(R.id.clImg)
            image = root.findViewById(R.id.ivImg)
            typeLabel = root.findViewById(R.id.ivLabel)
            playIcon = root.findViewById(R.id.ivPlay)
            completeLabel = root.findViewById(
                R.id.ivCompleteLabel
            )
            selectedIcon = root.findViewById(R.id.ivSelected)
            failIcon = root.findViewById(R.id.ivLoadFail)
            progressBar = root.findViewById(com.smaato.sdk.video.R.id.progressBar)
            maskView = root.findViewById(R.id.viewMask)
            againMask = root.findViewById(R.id.viewAgainMask)
            selectMask = root.findViewById(R.id.viewSelectMask)
            downloadAgainIcon = root.findViewById(R.id.ivDownloadAgain)
            // The selection icon and the whole cell each get a long-click listener and a throttled
            // click listener built with this holder; the redownload icon gets only a throttled
            // click listener.
            selectedIcon.setOnLongClickListener(
                QueueLongClickListener(this@ItemHolder)
            )
            ViewUtils.setThrottledClickListener(
                200,
                SwitchClickListener(
                    this@ItemHolder,
                    7
                ), selectedIcon
            )
            root.setOnLongClickListener(
                QueueLongClickListenerAlt(this@ItemHolder)
            )
            ViewUtils.setThrottledClickListener(
                200,
                AccountClickListener(
                    2,
                    this@ItemHolder,
                    this@PersonalAdapter2
                ), root
            )
            ViewUtils.setThrottledClickListener(
                500,
                DispatchClickListener(
                    1,
                    this@ItemHolder,
                    this@PersonalAdapter2
                ), downloadAgainIcon
            )
        }

        /**
         * Returns true only when the item is neither completed nor running and is found in items;
         * its index is then passed to onPositionClick. Otherwise it returns false with no
         * callback.
         */
        fun onDownloadClicked(): Boolean {
            val it = item
            if (null == it || it.isCompleted) {
                return false
            }

            return if (DownloadManager.getStatus(it.task) == StatusUtil.Status.RUNNING) {
                false
            } else {
                // indexOf uses equality and gives -1 when the item is missing, which leads to
                // false.
                val itm = items?.indexOf(it)
                if (itm != null && itm >= 0) {
                    onPositionClick?.invoke(itm)
                    true
                } else {
                    false
                }
            }
        }

        /**
         * A completed item whose isSelected is false counts as complete, and one whose isSelected
         * is true counts as to be downloaded again. Example: a completed video with isSelected
         * true hides the play icon and complete label, and shows the selection icon and mask plus
         * the redownload mask and icon. A null item leaves the views as they are.
         */
        fun bindItem(item: StoryItem?) {
            val storyItem = item ?: return
            val isDownloading: Boolean =
                DownloadManager.getStatus(storyItem.task) == StatusUtil.Status.RUNNING
            val isSingleVideo: Boolean = storyItem.node.has_video
            val isDownloadComplete: Boolean =
                storyItem.isCompleted && !storyItem.isSelected
            val isReDownload: Boolean =
                storyItem.isCompleted && storyItem.isSelected
            progressBar.setVisibility(ViewUtils.toVisibleOrGone(isDownloading))

            if (isSingleVideo) {
                typeLabel.setImageResource(R.mipmap.label_video)
            } else {
                // Clears the label so a reused cell does not keep the video label of its last
                // item.
                typeLabel.setImageBitmap(null)
            }

            AppLogger.e {
                val sourceUrl = storyItem.key
                "refreshDataState: updateTaskLiveData isDownloading: " +
                        isDownloading + ", isSingleVideo: " +
                        isSingleVideo + ", isDownloadComplete: " +
                        isDownloadComplete + ", sourceUrl: " + sourceUrl
            }

            // Complete items show the play icon only if they are videos, show the complete label,
            // and hide the selection icon and mask.
            playIcon.setVisibility(ViewUtils.toVisibleOrGone(isDownloadComplete && isSingleVideo))
            completeLabel.setVisibility(ViewUtils.toVisibleOrGone(isDownloadComplete))
            selectedIcon.setVisibility(ViewUtils.toVisibleOrGone(!isDownloadComplete))
            maskView.setVisibility(ViewUtils.toVisibleOrGone(!isDownloadComplete))
            selectedIcon.setImageResource(
                if (selectedItems.contains(item))
                    R.drawable.ic_select_checked
                else
                    R.drawable.ic_select_normal
            )
            // An item may have been selected before it started or finished downloading. This
            // drops only this item from the selection, then notifies the listener.
            if ((isDownloadComplete || isDownloading) && selectedItems.contains(
                    item
                )
            ) {
                selectedItems.remove(item)
                selectedIcon.setImageResource(R.drawable.ic_select_normal)
                chooseChangedListener()
            }
            // This check runs after the removal above, so an item dropped there also loses its
            // selection mask.
            selectMask.setVisibility(
                ViewUtils.toVisibleOrGone(
                    selectedItems.contains(
                        item
                    )
                )
            )
            // The redownload mask and icon show only for completed items marked isSelected.
            againMask.setVisibility(ViewUtils.toVisibleOrGone(isReDownload))
            downloadAgainIcon.setVisibility(ViewUtils.toVisibleOrGone(isReDownload))
        }

        /**
         * selected true only adds, false only removes and null toggles; a request that matches the
         * current state returns at once. Example: selected true for an item already in
         * selectedItems does nothing.
         */
        fun toggleSelect(selected: Boolean?) {
            val placeHolder: StoryItem = item ?: return
            val selectedT: Boolean = true == selected
            if (selectedT && selectedItems.contains(placeHolder)) {
                return
            } else if (false == selected && !selectedItems.contains(placeHolder)) {
                return
            }

            // For a completed item, isSelected is set from DownloadFileUtils.isTaskFilesMissing
            // for its task, or to false when it has no task; the method then returns before the
            // selection changes.
            val isDownloadComplete: Boolean = placeHolder.isCompleted
            if (isDownloadComplete) {
                placeHolder.isSelected = placeHolder.task?.let {
                    DownloadFileUtils.isTaskFilesMissing(
                        context,
                        it
                    )
                } ?: false
            }

            // Through this method, completed and running items never enter or leave selectedItems.
            if (isDownloadComplete || DownloadManager.getStatus(placeHolder.task) == StatusUtil.Status.RUNNING) return

            // When checkChooseIntercept refuses the add, onSelectFull runs and the selection stays
            // the same, but the rebind and chooseChangedListener below still run.
            if (selectedItems.contains(placeHolder)) {
                selectedItems.remove(placeHolder)
            } else if (!checkChooseIntercept()) {
                selectedItems.add(placeHolder)
            } else {
                onSelectFull?.invoke()
            }
            bindItem(item)
            chooseChangedListener()
        }
    }

    /**
     * Sizes the footer spacer to one item height and sets its progress bar from loadingMore once,
     * when the footer is created.
     */
    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: View = itemView.findViewById(com.smaato.sdk.video.R.id.progressBar)

        init {
            val viewSpace =
                itemView.findViewById<View>(R.id.viewSpace)
            val lp = viewSpace.getLayoutParams()
            lp.height = itemHeight
            viewSpace.setLayoutParams(lp)
            AppLogger.e(LoadMoreLogMessage(this@PersonalAdapter2))
            progressBar.setVisibility(ViewUtils.toVisibleOrGone(loadingMore))
        }
    }
}
