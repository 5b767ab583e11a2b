/*
 * Paints a text layout result onto a DrawCommands canvas. It first checks whether the text is
 * wider or taller than the layout box or hit its line limit; if so, and the overflow mode is not
 * 3, it calls flush and then drawImage with a box-sized rectangle before painting. It then
 * resolves decoration, shadow and draw style from the span style, using NONE or Fill when unset.
 * Paragraphs are painted with a brush when the foreground supplies one, otherwise with a solid
 * color, and the finally block calls restore only when flush ran.
 */
package text

import androidx.compose.ui.graphics.drawscope.Fill
import app.geometry.Point
import app.geometry.SizeUtil
import app.overflow.Overflows
import app.render.BitUtil
import app.render.ColorKt
import app.render.DrawCommands
import app.render.Shadow
import app.style.Decoration
import app.style.Foreground

object TextPainter {
    fun paint(canvas: DrawCommands, layoutResult: LayoutResult) {
        val size = layoutResult.size
        // The packed size keeps width in the upper 32 bits and height in the lower 32, so
        // 0x00000064_00000032 gives width 100 and height 50.
        val width = (size shr 32).toInt().toFloat()
        val paragraphs = layoutResult.paragraphs
        val paragraphsWidth = paragraphs.width
        val input = layoutResult.input
        // Clip to the layout size when the text exceeds it, unless the overflow mode is 3
        val flag = (width < paragraphsWidth || paragraphs.exceededMaxLines || (size.toInt()) < paragraphs.height) &&
            !Overflows.isSame(input.overflow, 3)
        if (flag) {
            // The rectangle starts at the origin and spans the layout's width and height.
            val clipBounds = BitUtil.rect(Point.ORIGIN, SizeUtil.size(width, (size.toInt()).toFloat()))
            canvas.flush()
            canvas.drawImage(clipBounds, 1)
        }
        val spanStyle = input.style.spanStyle
        val styleDecoration = spanStyle.decoration
        val foreground = spanStyle.foreground
        val decoration = styleDecoration ?: Decoration.NONE
        val styleShadow = spanStyle.shadow
        val shadow = styleShadow ?: Shadow.NONE
        val styleDrawStyle = spanStyle.drawStyle
        val drawStyle = styleDrawStyle ?: Fill
        try {
            val brush = foreground.brush()
            if (brush != null) {
                // An Unspecified foreground has no usable alpha, so full opacity 1.0 is used.
                val alpha = if (foreground !== Foreground.Unspecified.INSTANCE) foreground.alpha() else 1.0f
                Paragraphs.paintWithBrush(layoutResult.paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle)
            } else {
                // An Unspecified foreground falls back to black.
                val color = if (foreground !== Foreground.Unspecified.INSTANCE) foreground.color() else ColorKt.BLACK
                Paragraphs.paintWithColor(layoutResult.paragraphs, canvas, color, shadow, decoration, drawStyle)
            }
        } finally {
            // This must match the earlier flag check so restore runs only after flush.
            if (flag) {
                canvas.restore()
            }
        }
    }
}
