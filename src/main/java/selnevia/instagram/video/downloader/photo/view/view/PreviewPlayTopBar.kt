/*
 * Top bar for the play preview; it inflates its layout once at construction and attaches it as
 * this ConstraintLayout's children, with no further behaviour.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import selnevia.instagram.video.downloader.photo.ig.R

class PreviewPlayTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.layout_play_preivew_topbar, this)
    }
}
