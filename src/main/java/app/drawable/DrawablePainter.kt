/*
 * Wraps an Android Drawable as a Compose Painter. On onRemembered the drawable gets the lazily
 * made callback, becomes visible and starts if animatable; onForgotten and onAbandoned undo this
 * in reverse order. Invalidations bump the alpha counter, which onDraw reads so the drawable
 * repaints, and size follows the intrinsic dimensions.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * Counter incremented by DrawableCallback and read in onDraw only so that its changes trigger
     * a redraw.
     */
    val alpha: MutableState<Int> = mutableStateOf(0, structuralEqualityPolicy())
    val size: MutableState<Size> = mutableStateOf(
        if (drawable.intrinsicWidth < 0 || drawable.intrinsicHeight < 0) {
            Size.Unspecified
        } else {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        },
        structuralEqualityPolicy()
    )
    /**
     * Lazy, so the callback is built when onRemembered first reads it.
     */
    val callback: Lazy<DrawableCallback> = lazy { DrawableCallback(this) }

    init {
        // A negative dimension means no intrinsic size, so bounds are left for onDraw to set.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callback.value
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255, for example 0.5 gives 127.5, which rounds to 128; out-of-range
        // input is clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // setLayoutDirection exists only from API 23; on older versions the call is skipped, yet
        // true is still returned.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                    LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
                }
            )
        }
        return true
    }

    override val intrinsicSize: Size
        get() = size.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the counter lets drawable invalidations trigger a redraw.
            alpha.value
            val width = this@onDraw.size.width.roundToInt()
            val height = this@onDraw.size.height.roundToInt()
            // Bounds are reset to the draw area on each frame so the drawable fills it, for
            // example 99.6 by 40.4 becomes 100 by 40.
            drawable.setBounds(0, 0, width, height)
            try {
                // save, with restore in finally, keeps canvas changes made by the drawable from
                // reaching later draws.
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}
