/*
 * Shows a grid of media items that can be selected and checks the list for changes with DiffUtil.
 * Items that are not complete get a checkbox and a listener; complete ones get a done icon. Each
 * list that is submitted rebuilds incompleteItems. Thumbnails load through Glide from the display
 * URL, or from the video URL if there is no display URL.
 */
package app.qa.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import app.util3.setThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean
import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean.MediaItemData
import selnevia.instagram.video.downloader.photo.ig.R
import java.util.LinkedList

class BrowserMediaAdapter : ListAdapter<MediaItemData, RecyclerView.ViewHolder>(MediaItemDiffCallback()) {
    companion object {
        const val ITEM_TYPE = 0
    }

    var sourceMedia: BrowserMediaBean? = null
    /**
     * Nothing in this adapter writes to it; readers must get its value from elsewhere.
     */
    val selectedCount = MutableLiveData<Int>()
    @JvmField
    val incompleteItems = LinkedList<MediaItemData>()

    /**
     * autoClone makes later option calls return a copy, so the shared instance is not changed.
     * RESOURCE caches the decoded result on disk.
     */
    val requestOptions: RequestOptions = RequestOptions().autoClone()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    override fun submitList(list: List<MediaItemData>?) {
        super.submitList(list)
        // Filled right away from the new list, even though ListAdapter applies the diff later. A
        // null list leaves it empty.
        incompleteItems.clear()
        list?.forEach {
            if (!it.isComplete()) {
                incompleteItems.add(it)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BrowserMediaViewHolder
        val itemData = getItem(position)
        AppLogger.e { "Browser:: bindData: $itemData" }
        // Cleared before isChecked is set, so a recycled holder's old listener does not fire for
        // the previous item.
        viewHolder.selectCheckBox.setOnCheckedChangeListener(null)
        if (itemData.isComplete()) {
            viewHolder.completeIcon.visibility = View.VISIBLE
            viewHolder.selectCheckBox.visibility = View.GONE
        } else {
            viewHolder.completeIcon.visibility = View.GONE
            viewHolder.selectCheckBox.visibility = View.VISIBLE
            viewHolder.selectCheckBox.isChecked = itemData.isSelect()
        }
        // Glide's into() returns a non-null target. So didLoadSuccess is null only when both
        // displayUrl and videoUrl are null.
        val didLoadSuccess = (itemData.displayUrl?.let {
            Glide.with(holder.itemView.context)
                .load(itemData.displayUrl)
                .apply(requestOptions)
                .into(viewHolder.imageView)
        }) ?: itemData.videoUrl?.let {
            Glide.with(holder.itemView.context)
                .load(itemData.videoUrl)
                .apply(requestOptions)
                .into(viewHolder.imageView)
        }
        if (didLoadSuccess == null) {
            // Clears any image left by a recycled holder when this item has no URL.
            Glide.with(holder.itemView.context)
                .clear(viewHolder.imageView)
        }

        // Every row is marked as video when the source media has a sourceUrl, whatever the item's
        // own URLs are.
        viewHolder.videoIcon.visibility = if (
            sourceMedia?.sourceUrl != null ||
            itemData.videoUrl != null
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A tap on the row goes through the checkbox's own click, so it follows the same
        // checked-change path.
        viewHolder.itemView.setThrottledClickListener(500) {
            viewHolder.selectCheckBox.performClick()
        }

        // Only items that are not complete get a listener; complete items keep the null set above.
        if (!itemData.isComplete()) {
            viewHolder.selectCheckBox.setOnCheckedChangeListener(
                CheckChangeListener(
                    itemData,
                    this
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_select_dialog, parent, false)
        return BrowserMediaViewHolder(v)
    }

    inner class BrowserMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val completeIcon = view.findViewById<AppCompatImageView>(R.id.ivComplete)

        val imageView = view.findViewById<AppCompatImageView>(R.id.ivImg)

        val videoIcon = view.findViewById<AppCompatImageView>(R.id.ivVideo)

        // 多选框
        val selectCheckBox = view.findViewById<AppCompatCheckBox>(R.id.cbSelect)
    }

    class MediaItemDiffCallback : DiffUtil.ItemCallback<MediaItemData>() {
        /**
         * Identity comes from isSame. Contents count as equal when displayUrl matches, with nulls
         * equal to each other. So a change in selection alone does not cause a rebind.
         */
        override fun areItemsTheSame(oldItem: MediaItemData, newItem: MediaItemData)
                = oldItem.isSame(newItem)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: MediaItemData, newItem: MediaItemData)
                = TextUtils.equals(oldItem.displayUrl, newItem.displayUrl)
    }
}
