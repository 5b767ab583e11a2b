/*
 * Rewrites the parent's height measure spec before NestedScrollView measures, so the cap is
 * applied only during measuring and changing it only needs a new layout pass.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that grows with its content up to maxHeight pixels and scrolls beyond that.
 * 0 means no limit.
 */
class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            // A new cap takes effect only at the next measure, so a layout is requested right
            // away.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            // An UNSPECIFIED spec carries no usable size, so the cap alone bounds it; otherwise
            // the smaller wins, e.g. size 800 with maxHeight 500 gives 500, size 300 gives 300.
            val limit = if (mode == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            // An EXACTLY spec also becomes AT_MOST here, so the view can measure shorter than its
            // parent asked.
            heightSpec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
