/*
 * Glide request listener tied to one list cell: it hides the cell's failure icon when the
 * thumbnail arrives and shows the icon when loading fails.
 */
package app.personal.list

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideLoadCallback(private val holder: MediaListAdapter.ItemViewHolder) :
  RequestListener<Drawable> {
  override fun onResourceReady(value: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
    holder.failIcon.visibility = View.GONE
    // Returning false in both callbacks lets Glide go on to set the drawable or error result on
    // the target itself.
    return false
  }

  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
    holder.failIcon.visibility = View.VISIBLE
    return false
  }
}
