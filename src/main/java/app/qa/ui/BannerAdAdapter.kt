/*
 * Drives a looping banner carousel over a list of ValbeFenInfo entries. When there are two or more
 * entries, one extra slot is added at each end: the first slot repeats the last entry and the last
 * slot repeats the first. getItemViewType and onBindViewHolder map positions to entries the same
 * way, and onCreateViewHolder picks an image or text layout from the view type. Clicks on a page
 * are sent to onItemClick together with that page's entry.
 */
package app.qa.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.valbefen.ValbeFenInfo
import app.util3.setThrottledClickListener
import selnevia.instagram.video.downloader.photo.ig.R

class BannerAdAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Number of wrap-around slots added at the ends when looping is active.
     */
    val extraItemCount = 2

    /**
     * The two values only need to differ from each other; onCreateViewHolder compares viewType
     * against viewTypeImage.
     */
    val viewTypeText = 4097
    val viewTypeImage = 4098

    val items = arrayListOf<ValbeFenInfo>()
    @JvmField
    var onItemClick: ((ValbeFenInfo) -> Unit)? = null

    override fun getItemCount(): Int {
        // One or zero entries get no extra slots, so a single banner does not loop. For example, 3
        // entries give 5 positions, and 1 entry gives 1.
        return if (items.size > 1) {
            items.size + extraItemCount
        } else {
            items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The first and last positions wrap around for the looping banner
        val index: Int
        // With 3 entries, positions 0..4 map to indices 2, 0, 1, 2, 0. With one entry, position 0
        // maps to index 0.
        if (position == 0) {
            index = items.size - 1
        } else if (position == items.size + 1) {
            index = 0
        } else {
            index = position - 1
        }
        val someItem = items.getOrNull(index)
        // A missing entry or a blank image both lead to the text layout.
        if (TextUtils.isEmpty(someItem?.image)) {
            return viewTypeText
        } else {
            return viewTypeImage
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both holders created below must extend BannerAdViewHolder, or this cast throws.
        val adHolder = holder as BannerAdViewHolder
        val index: Int
        if (position == 0) {
            index = items.size - 1
        } else if (position == items.size + 1) {
            index = 0
        } else {
            index = position - 1
        }
        val adInfo = items.getOrNull(index)
        // The entry is captured at bind time, so the listener always reports the entry of this
        // bind. A null entry gives a click that does nothing.
        adHolder.itemView.setThrottledClickListener(500) {
            if (adInfo != null) {
                onItemClick?.invoke(adInfo)
            }
        }
        adHolder.bindData(adInfo)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v: View
        if(viewType == viewTypeImage) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_banner_ad_item_img,parent,false)
            return BigImageViewHolder(v)
        } else {
            v = LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_banner_ad_item,parent,false)
            return AdViewHolder(v)
        }
    }
}
