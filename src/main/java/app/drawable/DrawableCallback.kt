/*
 * Bridges an Android drawable's callbacks into Compose: invalidation bumps the painter's alpha
 * counter and refreshes its size, while scheduled runnables go through the main-thread handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        // Changing this state makes onDraw, which reads it, run again; a negative intrinsic
        // dimension gives Size.Unspecified.
        painter.alpha.value++
        painter.size.value = if (painter.drawable.intrinsicWidth < 0 || painter.drawable.intrinsicHeight < 0) {
            Size.Unspecified
        } else {
            Size(painter.drawable.intrinsicWidth.toFloat(), painter.drawable.intrinsicHeight.toFloat())
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        MainHandlerHolder.mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        MainHandlerHolder.mainHandler.value.removeCallbacks(what)
    }
}
