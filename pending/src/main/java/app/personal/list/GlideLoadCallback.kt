package app.personal.list

import android.graphics.drawable.Drawable
import android.view.View
import ca.f_2

class GlideLoadCallback(private val holder: MediaListAdapter.ItemViewHolder) :
  f_2<Drawable> {
  /**
   * Hides the fail icon when a drawable arrives.
   */
  override fun a(value: Drawable) {
    holder.failIcon.visibility = View.GONE
  }

  /**
   * Shows the fail icon.
   */
  override fun b() {
    holder.failIcon.visibility = View.VISIBLE
  }
}
