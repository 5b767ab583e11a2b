/*
 * Shows a horizontal set of highlights, each with a circle-cropped image and a title. The holder
 * keeps the bound item so its own click listener can read it.
 */
package app.qa.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.insta.model.InsMediaLink
import com.bumptech.glide.Glide
import selnevia.instagram.video.downloader.photo.ig.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class HighlightAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items = ArrayList<InsMediaLink>()

    /** The highlights shown; setting replaces them all and redraws the list. */
    var data: List<InsMediaLink>
        get() = items
        set(value) {
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as HighlightViewHolder
        val item = items[position]
        // Set on every bind, because the holder's click listener is created once and reads this
        // field when tapped.
        viewHolder.highlight = item
        // The image comes from the item's label field and is circle-cropped.
        Glide.with(viewHolder.itemView.context)
            .load(item.label)
            .transform(CircleCrop())
            .into(viewHolder.thumbnail)
        // The item's code field is used as the visible title.
        val title = item.code
        viewHolder.titleView.text = title
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_highlight_item, parent, false)
        return HighlightViewHolder(v)
    }
}
