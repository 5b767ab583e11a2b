/*
 * Calls TrendingFragment's callback on every scroll event where dy is more than 3 pixels.
 */
package app.discover

import androidx.recyclerview.widget.RecyclerView

class ScrollTriggerListener(
    private val host: TrendingFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 3) {
            host.callback.invoke()
        }
    }
}
