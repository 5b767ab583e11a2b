/*
 * A Brush that paints one color. It folds the draw alpha into that color and clears any shader on
 * the paint.
 */
package app.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint as Paint2

class SolidColor(val color: Color) : Brush() {
    override fun applyTo(alpha: Float, size: Long, p: Paint2) {
        p.alpha = 1.0f
        // The draw alpha is multiplied into the color instead of being set on the paint; for
        // example, color alpha 0.8 at draw alpha 0.5 gives 0.4, with paint alpha 1.
        p.color = if (alpha == 1.0f) color else color.copy(alpha = color.alpha * alpha)
        if (p.shader != null) {
            p.shader = null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolidColor) return false
        // Equality and hashCode both depend only on color.
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int = color.hashCode()

    override fun toString(): String = "SolidColor(value=$color)"
}
