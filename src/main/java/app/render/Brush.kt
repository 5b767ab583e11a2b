package app.render

import androidx.compose.ui.graphics.Paint

/**
 * What a shape or text is filled with: sets a Paint up to draw at the given alpha over an area of
 * the given packed size.
 */
abstract class Brush {
    abstract fun applyTo(alpha: Float, size: Long, p: Paint)
}
