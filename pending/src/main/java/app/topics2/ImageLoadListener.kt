package app.topics2

import android.graphics.drawable.Drawable
import android.view.View

class ImageLoadListener(
    val holder: TopicsAdapter.ItemViewHolder
) : ca.f_2<Drawable> {
    /**
     * Load success hides the fail icon; b shows it on failure.
     */
    override fun a(resource: Drawable) {
        holder.failIcon.visibility = View.GONE
    }

    override fun b() {
        holder.failIcon.visibility = View.VISIBLE
    }
}
