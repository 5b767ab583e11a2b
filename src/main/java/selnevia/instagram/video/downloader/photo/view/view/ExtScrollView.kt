package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that reports each scroll step, and the moment scrolling stops, to one
 * listener.
 */
class ExtScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {

    interface ScrollChangedListener {
        fun onScrollChanged()

        fun onScrollStopped()
    }

    private var listener: ScrollChangedListener? = null

    /**
     * Scrolling counts as stopped when no scroll step came for this long.
     */
    private val stopDelayMs = 100L

    private val stopCheck = Runnable { listener?.onScrollStopped() }

    fun setExtScrollChangedListener(listener: ScrollChangedListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val current = listener ?: return
        current.onScrollChanged()
        // Each step pushes the stop report back, so it fires once, after the last step.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, stopDelayMs)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }
}
