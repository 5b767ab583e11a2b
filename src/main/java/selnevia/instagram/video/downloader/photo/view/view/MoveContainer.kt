/*
 * Lets the user drag this container around inside its parent, enlarging it to 1.1 while pressed. A
 * press records the offset between the view position and the raw touch point. Each move re-applies
 * that offset and clamps the result to the parent. A release that moved less than 10 pixels on
 * both axes becomes a click.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import logging.AppLogger
import kotlin.math.abs

class MoveContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private var downX = 0f
    private var downY = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * When false, drags change only the vertical position and x stays where it is.
     */
    var horizontalEnable: Boolean = true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        AppLogger.log { "onTouchEvent: event.action: ${event.action}" }
        // Requires the layout params to be MarginLayoutParams; any other type throws here.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // View position minus raw finger position keeps the grabbed point under the
                // finger: view x 100 with the finger at 150 gives an offset of -50, so a finger at
                // 170 moves the view to 120.
                offsetX = x - downX
                offsetY = y - downY
                setProgressScale(1.1f)
                requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val viewWidth = width.toFloat()
                val viewHeight = height.toFloat()
                // Since viewWidth is taken from width, the centring terms are zero, so the bounds
                // reduce to the margin at the low end and parent size minus own size at the high
                // end.
                val containerLeft = layoutParams.leftMargin.toFloat() + (viewWidth - width) / 2f
                val containerTop = layoutParams.topMargin.toFloat() + (viewHeight - height) / 2f
                val parentView = parent as View
                var newX = event.rawX + offsetX
                var newY = event.rawY + offsetY
                // Keep the container inside its parent's bounds
                newX = newX.coerceAtLeast(containerLeft)
                    .coerceAtMost((parentView.width - width - (viewWidth - width) / 2f))
                newY = newY.coerceAtLeast(containerTop)
                    .coerceAtMost((parentView.height - height - (viewHeight - height) / 2f - 0))
                this.animate().apply {
                    if (horizontalEnable) x(newX)
                    y(newY).setDuration(0).start()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                setProgressScale(1.0f)
            }

            MotionEvent.ACTION_UP -> {
                setProgressScale(1.0f)
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // For example dx 4 and dy 7 count as a tap and return performClick's result, while
                // dx 12 is a drag that is consumed without a click.
                return if (abs(dx) < 10f && abs(dy) < 10f) {
                    AppLogger.log { "onTouchEvent: performClick" }
                    performClick()
                } else {
                    true
                }
            }
        }
        return true
    }

    fun setProgressScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
