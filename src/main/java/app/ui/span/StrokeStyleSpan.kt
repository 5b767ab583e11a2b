/*
 * Applies a draw style to text: a fill style makes the paint fill glyphs, and a stroke style makes
 * it outline them using the style's width, miter, join and cap.
 */
package app.ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import app.render.StrokeCap
import app.render.StrokeJoin
import app.render.style.DrawStyle
import app.render.style.FillStyle
import app.render.style.StrokeStyle

class StrokeStyleSpan(
    val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        // A style that is neither FillStyle nor a StrokeStyle leaves the paint as it is.
        when (style) {
            FillStyle -> {
                paint.style = Paint.Style.FILL
            }

            is StrokeStyle -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter

                // Convert join value using the when statement
                paint.strokeJoin = when {
                    // Join codes 0, 1 and 2 map to miter, round and bevel, and any other code
                    // falls back to miter.
                    StrokeJoin.isSame(style.join, 0) -> Paint.Join.MITER
                    StrokeJoin.isSame(style.join, 1) -> Paint.Join.ROUND
                    StrokeJoin.isSame(style.join, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }

                // Convert cap value using the when statement
                paint.strokeCap = when {
                    // Cap codes 0, 1 and 2 map to butt, round and square, and any other code falls
                    // back to butt.
                    StrokeCap.isSame(style.cap, 0) -> Paint.Cap.BUTT
                    StrokeCap.isSame(style.cap, 1) -> Paint.Cap.ROUND
                    StrokeCap.isSame(style.cap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }

                // Clears any path effect left on the paint, so the outline is drawn without one.
                paint.pathEffect = null
            }
        }
    }
}
