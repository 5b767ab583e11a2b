/*
 * Glide request listener that hides the holder's load-failure icon when the image is ready and
 * shows it when the load fails.
 */
package app.personal.list

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(val holder: PersonalAdapter2.ItemHolder) : RequestListener<Drawable> {

    override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.failIcon.setVisibility(View.GONE)
        // Returning false lets Glide go on to set the drawable on the target itself.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.failIcon.setVisibility(View.VISIBLE)
        // Returning false lets Glide still apply its own failure handling to the target.
        return false
    }
}
