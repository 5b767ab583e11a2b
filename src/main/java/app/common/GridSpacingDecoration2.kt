/*
 * Gives items of a grid dp-based margins converted to pixels with the app's display density. The
 * first three positions get top space and every item gets bottom space. Left and right space
 * depends on the column index that the GridLayoutManager's span lookup reports.
 */
package app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import selnevia.instagram.video.downloader.photo.App

class GridSpacingDecoration2 : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Without App.instance no offsets are set at all.
        val context = App.instance
        context?.applicationContext?.let {
            val position = parent.getChildLayoutPosition(view)
            if (position in 0..<3) {
                // dp * density + 0.5 rounds to whole pixels, so at density 2.75, 8 dp gives 22.5,
                // which truncates to 22.
                outRect.top = (8 * it.resources.displayMetrics.density + 0.5f).toInt()
            }
            // Any other layout manager makes this cast throw.
            val layoutManager = parent.layoutManager as GridLayoutManager
            val index = layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)
            AppLogger.debug(
                GridSpacingDecoration2.ItemOffsetsLog(
                    position, index
                )
            )
            // Outer edges get 7 dp and neighbours 3 + 5 = 8 dp between them, so each column keeps
            // 10 dp in total. Span indexes above 2 get no side offsets.
            when (index) {
                0 -> {
                    outRect.left = (7 * it.resources.displayMetrics.density + 0.5f).toInt()
                    outRect.right = (3 * it.resources.displayMetrics.density + 0.5f).toInt()

                }

                1 -> {
                    outRect.left = (5 * it.resources.displayMetrics.density + 0.5f).toInt()
                    outRect.right = (5 * it.resources.displayMetrics.density + 0.5f).toInt()
                }

                2 -> {
                    outRect.left = (3 * it.resources.displayMetrics.density + 0.5f).toInt()
                    outRect.right = (7 * it.resources.displayMetrics.density + 0.5f).toInt()

                }

                else -> {}
            }
            outRect.bottom = (8 * it.resources.displayMetrics.density + 0.5f).toInt()
        }
    }

    internal class ItemOffsetsLog(val position: Int, val index: Int) : Function0<String> {
        override fun invoke(): String {
            return "getItemOffsets: " + position + " index: " + index + " spanCount: layoutManager.spanCount"
        }
    }
}
