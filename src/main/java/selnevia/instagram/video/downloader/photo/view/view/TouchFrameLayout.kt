/*
 * Reports taps anywhere on the layout to one stored callback while still passing every event to
 * its children. dispatchTouchEvent sees each gesture before any child does. A press starts a click
 * candidate, and movement over 80 pixels on either axis from the press cancels it. A release with
 * the candidate still set invokes the callback, and then the event is forwarded as usual.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import logging.AppLogger
import kotlin.math.abs

class TouchFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private var clickListener: (() -> Unit)? = null
    private var downX = 0f
    private var downY = 0f
    private var isClickCandidate = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        AppLogger.log { "onInterceptTouchEvent: event: action: ${ev?.action}" }
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        AppLogger.log { "dispatchTouchEvent: event: action: ${event?.action}" }
        if (event == null) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isClickCandidate = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isClickCandidate && (abs(event.x - downX) > 80f || abs(event.y - downY) > 80f)) {
                    AppLogger.log { "onTouchEvent: give up!!!" }
                    isClickCandidate = false
                }
            }


            MotionEvent.ACTION_UP -> {
                if (isClickCandidate) {
                    // This runs before children get the release, so it fires even when a child
                    // consumes the gesture.
                    clickListener?.invoke()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

}
