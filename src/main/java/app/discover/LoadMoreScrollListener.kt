/*
 * Scroll listener for ExploreFragment that asks for the next page as the end of the list nears,
 * and calls its onRefresh callback on downward scrolls.
 */
package app.discover

import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val host: ExploreFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val spanOut = IntArray(2)
        // Fills one last-visible position per span into an array sized for two spans; if the
        // layout manager is null, both stay 0.
        host.layoutManager?.findLastVisibleItemPositions(spanOut)

        val s1 = spanOut[0]
        val s2 = spanOut[1]

        val firstVisibleItemPosition = if (s1 < s2) s2 else s1

        val visibleItemCount: Int = host.items.size

        if (!host.isLoading) {
            // Example: 20 items, a larger last position of 12 and a pageSize of 10 give 20 <= 22,
            // so more data loads; lists of 0 or 1 item never trigger a load.
            if (visibleItemCount <= firstVisibleItemPosition + host.pageSize) {
                if (visibleItemCount > 1) {
                    host.loadMoreData(null)
                }
            }
        }
        if (dy > 3) {
            host.onRefresh.invoke()
        }
    }
}
