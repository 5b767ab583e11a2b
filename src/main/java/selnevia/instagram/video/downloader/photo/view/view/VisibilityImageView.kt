/*
 * Image view that calls an optional listener after every setVisibility call, passing true only for
 * VISIBLE and false for both INVISIBLE and GONE.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class VisibilityImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var visibilityListener: ((Boolean) -> Unit)? = null

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityListener?.invoke(visibility == View.VISIBLE)
    }
}
