/*
 * Glide request listener that toggles an item holder's load-failure icon: a successful load hides
 * it and a failed load shows it. Both callbacks return false, so Glide still applies its own
 * result handling to the target.
 */
package app.topics2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    val holder: TopicsAdapter.ItemViewHolder
) : RequestListener<Drawable> {
    /**
     * Load success hides the fail icon; onLoadFailed shows it on failure.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.failIcon.visibility = View.GONE
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.failIcon.visibility = View.VISIBLE
        return false
    }
}
