package explore

import android.graphics.drawable.Drawable
import android.view.View
import ca.f_2

class ImageLoadCallback(private val holder: ExploreAdapter.ExploreViewHolder) : f_2<Drawable> {
    /**
     * Load finished: hide the fail icon.
     */
    override fun a(resource: Drawable) {
        holder.failIcon.visibility = View.GONE
    }

    /**
     * Load failed: show it.
     */
    override fun b() {
        holder.failIcon.visibility = View.VISIBLE
    }
}
