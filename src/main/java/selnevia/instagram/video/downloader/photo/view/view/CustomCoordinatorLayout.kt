package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A CoordinatorLayout whose nested scrolling (dragging the collapsing header) can be switched off.
 */
class CustomCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CoordinatorLayout(context, attrs) {

    /**
     * While false, nested scrolls from children are refused, so the header does not move.
     */
    var canDrag: Boolean = true

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return canDrag && super.onStartNestedScroll(child, target, axes, type)
    }
}
