/*
 * Scrolls the listener's RecyclerView by scrollSpeed pixels and re-posts itself every 25 ms while
 * a scroll flag is set, so the chain stops on the first tick after both flags are cleared.
 */
package app.dragselect

class AutoScrollRunnable(val listener: DragSelectTouchListener) : Runnable {
    override fun run() {
        when {
            listener.isScrollingUp -> {
                listener.recyclerView?.scrollBy(0, -listener.scrollSpeed)
                listener.handler.postDelayed(this, 25)
            }
            listener.isScrollingDown -> {
                listener.recyclerView?.scrollBy(0, listener.scrollSpeed)
                listener.handler.postDelayed(this, 25)
            }
        }
    }
}
