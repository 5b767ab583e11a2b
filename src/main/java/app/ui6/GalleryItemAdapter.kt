/*
 * Binds a list of post nodes to grid cells. Each cell loads the node's display image with Glide,
 * shows a play icon only for videos, and sends image taps to one shared listener. The view holder
 * keeps the bound node, so its play-icon handler can act on whatever node the cell currently
 * shows. That handler is wired once, when the holder is created.
 */
package app.ui6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.insta.model.InsPostDataNode
import app.util3.ViewUtils
import com.bumptech.glide.Glide
import selnevia.instagram.video.downloader.photo.ig.R

class GalleryItemAdapter(val items: ArrayList<InsPostDataNode>) : RecyclerView.Adapter<GalleryItemAdapter.ImageViewHolder>() {

    /**
     * Read at click time, so assigning it after binding still takes effect; taps are dropped while
     * it is null.
     */
    var itemClickListener: View.OnClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        Glide.with(holder.itemView.context)
            .load(item.displayUrl)
            .placeholder(R.mipmap.ic_album_large)
            .into(holder.imageView)
        ViewUtils.setThrottledClickListener(500, View.OnClickListener {
            itemClickListener?.onClick(it)
        }, holder.imageView)
        // Set on every bind in both directions, because a recycled holder keeps the previous
        // item's visibility.
        holder.playIcon.visibility = if (item.isVideo) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_album_preview2, parent, false)
        return ImageViewHolder(view)
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.photoView)
        val playIcon: ImageView = view.findViewById(R.id.ivPlay)
        var item: InsPostDataNode? = null

        companion object {
            const val INITIAL_POSITION = 0
        }

        init {
            // Tapping the play icon plays the item's video.
            ViewUtils.setThrottledClickListener(500, ui.click2.ActionClickListener(this, 2), playIcon)
        }
    }

}
