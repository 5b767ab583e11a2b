/*
 * Shows saved posts as rounded thumbnails, each with a label icon that marks it as a video or a
 * picture. Image loading is skipped when the context's activity is already destroyed.
 */
package app.qa.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.insta.isActivityDestroyed
import app.insta.model.InsPostEdge
import com.bumptech.glide.Glide
import selnevia.instagram.video.downloader.photo.ig.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SavedMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<InsPostEdge>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as ThumbnailViewHolder
        val item = items[position]
        val view = viewHolder.thumbnail
        // Glide.with throws for a destroyed activity, so the load is skipped and the view keeps
        // whatever it showed before.
        val requestManager = if (!view.context.isActivityDestroyed()) {
            Glide.with(view)
        } else {
            null
        }
        requestManager?.load(item.url)
            ?.placeholder(R.mipmap.pic_album2)
            ?.transform(CenterCrop(), RoundedCorners((6.0f * viewHolder.itemView.context.resources.displayMetrics.density + 0.5f).toInt()))
            ?.into(viewHolder.thumbnail)
        // Chosen only by isVideo.
        viewHolder.label.setImageResource(if (item.isVideo) R.mipmap.label_video else R.mipmap.label_pic)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_saved_media, parent, false)
        return ThumbnailViewHolder(v)
    }
}
