/*
 * Adds spacing after grid cells: on the trailing side unless the cell is in the last column, and
 * below unless it is in the last row, so the outer edges stay flush. It requires a
 * GridLayoutManager and adds no offsets while App.instance is null.
 */
package app.common

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import selnevia.instagram.video.downloader.photo.App
import java.util.Locale

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State) {
        val app = App.instance ?: return
        val pos = parent.getChildLayoutPosition(view)

        val layoutManager = (parent.layoutManager as GridLayoutManager)
        val columnIndex = layoutManager.spanSizeLookup
                .getSpanIndex(pos, layoutManager.spanCount)
        // Rows are compared by span group index. With 3 columns and 7 items the last item is in
        // group 2, so only item 6 loses its bottom space, and item 5 (column 2) loses its side
        // space.
        val totalSpanSize = layoutManager.spanSizeLookup
                .getSpanGroupIndex((parent.adapter?.itemCount ?: 1) - 1,
                        layoutManager.spanCount)
        val spanSize = layoutManager.spanSizeLookup
                .getSpanGroupIndex(pos, layoutManager.spanCount)
        val isLastColumn = columnIndex == layoutManager.spanCount - 1
        val isLastRow = totalSpanSize == spanSize

        // The direction comes from the default locale, not from the RecyclerView's own layout
        // direction, so the space goes on the left in right-to-left locales.
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                ViewCompat.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            outRect.left = if (isLastColumn) 0 else spacing
        } else {
            outRect.right = if (isLastColumn) 0 else spacing
        }
        outRect.bottom = if (isLastRow) 0 else spacing
    }

}
