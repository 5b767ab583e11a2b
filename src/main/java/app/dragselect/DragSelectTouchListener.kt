/*
 * Implements drag-to-select on a RecyclerView. startDragSelection toggles the first item and arms
 * the listener. While it is armed, onInterceptTouchEvent claims the gesture and caches edge
 * thresholds, and onTouchEvent applies selection changes on each move. In range mode, items from
 * the start item to the finger take the drag's action, and items left behind in the visited span
 * take the opposite one. Moves inside the top or bottom edge zone post AutoScrollRunnable, which
 * reads this listener's scroll flags and speed, and lifting or cancelling ends the drag and calls
 * onDragEnd.
 */
package app.dragselect

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger

class DragSelectTouchListener(
    val callback: DragSelectCallback
) : RecyclerView.OnItemTouchListener {
    var recyclerView: RecyclerView? = null
    /**
     * Adapter position where the drag began, or -1 when startDragSelection rejected the drag.
     */
    var start: Int = 0
    var isDragSelectActive = false
    /**
     * Lowest and highest positions reached since the drag began. startDragSelection sets both to
     * -1, and the first move onto a new item sets both to that item.
     */
    var rangeMin: Int = 0
    var rangeMax: Int = 0
    /**
     * True when the start item was already selected, so the drag deselects instead of selecting.
     * It is read through applySelectionMode.
     */
    var isSelectionInverted = false
    /**
     * Edge zones in pixels, filled from the RecyclerView's measured height in
     * onInterceptTouchEvent.
     */
    var topThreshold: Int = 0
    var bottomThreshold: Int = 0
    var viewHeight: Int = 0
    var isScrollingUp = false
    var isScrollingDown = false
    /**
     * Pixels per 25 ms tick, recomputed on each move inside an edge zone.
     */
    var scrollSpeed: Int = 0
    var isAutoScrolling = false
    /**
     * Last position a move handled, so repeated moves over the same item do no work.
     */
    var lastIndex: Int = -1

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the listener must be
     * built on a thread that has one, normally the main thread.
     */
    val handler: Handler = Handler()
    val autoScrollRunnable: AutoScrollRunnable = AutoScrollRunnable(this)

    /**
     * Converts the 56 dp edge zone to pixels, rounding half up. At density 2.75, 56 × 2.75 + 0.5 =
     * 154.5, which gives 154.
     */
    val edgeSize: Int = (SCROLL_THRESHOLD * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    /**
     * PATH toggles each item the finger newly enters, while RANGE selects the span from the start
     * item to the finger.
     */
    val mode: DragSelectMode = DragSelectMode.RANGE

    /**
     * RecyclerView sends events here only after onInterceptTouchEvent returned true, so
     * recyclerView and the thresholds are already set. Position is -1 when the finger is over no
     * child.
     */
    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
        val action = event.action
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        val position = if (view == null) -1 else recyclerView.getChildAdapterPosition(view)
        val y = event.y

        // 2 and 1 are MotionEvent.ACTION_MOVE and ACTION_UP.
        if (action == 2) {
            if (isDragSelectActive) {
                val offsetY = 0.0f
                if (edgeSize > 0) {
                    // Auto-scroll while the finger is inside the top or bottom edge zone
                    when {
                        (y in offsetY..topThreshold.toFloat()) -> {
                            isScrollingDown = false
                            // Posting only on the transition into the zone keeps a single runnable
                            // chain; later moves just update scrollSpeed.
                            if (!isScrollingUp) {
                                isScrollingUp = true
                                handler.removeCallbacks(autoScrollRunnable)
                                handler.postDelayed(autoScrollRunnable, 25)
                                if (!isAutoScrolling) {
                                    isAutoScrolling = true
                                }
                            }
                            // Speed grows toward the edge. With topThreshold 112 and y 12, localY
                            // is 100 and the list scrolls 50 px per tick.
                            val localY = topThreshold - (y - offsetY)
                            scrollSpeed = localY.toInt() / 2
                        }
                        (y in bottomThreshold.toFloat()..viewHeight.toFloat()) -> {
                            isScrollingUp = false
                            if (!isScrollingDown) {
                                isScrollingDown = true
                                handler.removeCallbacks(autoScrollRunnable)
                                handler.postDelayed(autoScrollRunnable, 25)
                                if (!isAutoScrolling) {
                                    isAutoScrolling = true
                                }
                            }
                            // This reduces to y - bottomThreshold. With height 1000, threshold 888
                            // and y 988, the speed is 50 px per tick.
                            val localY = y + viewHeight - (bottomThreshold + viewHeight)
                            scrollSpeed = localY.toInt() / 2
                        }
                        // The finger has left both edge zones, so the pending tick is cancelled
                        // and both flags are cleared.
                        isScrollingUp || isScrollingDown -> {
                            handler.removeCallbacks(autoScrollRunnable)
                            if (isAutoScrolling) {
                                isAutoScrolling = false
                            }
                            isScrollingUp = false
                            isScrollingDown = false
                        }
                    }
                }

                if (mode == DragSelectMode.PATH && position != -1) {
                    if (lastIndex != position) {
                        lastIndex = position
                        callback.setSelected(position, !callback.isSelected(position))
                    }
                } else if (mode == DragSelectMode.RANGE && position != -1 && lastIndex != position) {
                    // Setting lastIndex first makes the work below run once per newly entered
                    // item.
                    lastIndex = position

                    // The first move after startDragSelection seeds both bounds with the current
                    // position, not with start.
                    if (rangeMin == -1) {
                        rangeMin = position
                    }
                    if (rangeMax == -1) {
                        rangeMax = position
                    }
                    if (position > rangeMax) {
                        rangeMax = position
                    }
                    if (position < rangeMin) {
                        rangeMin = position
                    }

                    var localMin = rangeMin
                    var localMax = rangeMax

                    // Select from start to the current position, deselect the rest of the touched range
                    when {
                        // Back on the start item, every visited position except start is reverted,
                        // and the range then collapses to start.
                        start == position -> {
                            if (localMin <= localMax) {
                                while (true) {
                                    if (localMin != start) {
                                        callback.setSelected(localMin, applySelectionMode(selected = false))
                                    }
                                    if (localMin == localMax) {
                                        break
                                    }
                                    localMin++
                                }
                            }
                        }
                        // With the finger before start, the drag applies to position..start and is
                        // undone for visited items before the finger and after start. For example,
                        // start 5, visited 3..7 and finger 4 set 4..5 and revert 3 and 6..7.
                        position < start -> {
                            for (index in position..start) {
                                callback.setSelected(index, applySelectionMode(selected = true))
                            }
                            if (localMin > -1 && localMin < position) {
                                while (localMin < position) {
                                    callback.setSelected(localMin, applySelectionMode(selected = false))
                                    localMin++
                                }
                            }
                            if (localMax > -1 && start + 1 <= localMax) {
                                for (index in (start + 1)..localMax) {
                                    callback.setSelected(index, applySelectionMode(selected = false))
                                }
                            }
                        }
                        else -> {
                            // With the finger after start, the drag applies to start..position and
                            // is undone for visited items past the finger or before start. For
                            // example, start 5, visited 3..7 and finger 6 set 5..6 and revert 7
                            // and 3..4.
                            for (index in start..position) {
                                callback.setSelected(index, applySelectionMode(selected = true))
                            }
                            if (localMax > -1 && localMax > position && position + 1 <= localMax) {
                                for (index in (position + 1)..localMax) {
                                    callback.setSelected(index, applySelectionMode(selected = false))
                                }
                            }
                            if (localMin > -1) {
                                while (localMin < start) {
                                    callback.setSelected(localMin, applySelectionMode(selected = false))
                                    localMin++
                                }
                            }
                        }
                    }
                    // lastIndex equals position here, so only a return to the start item resets
                    // the bounds, and later moves build a fresh visited span.
                    if (start == lastIndex) {
                        rangeMin = lastIndex
                        rangeMax = lastIndex
                        return
                    }
                    return
                }
                return
            }
            // A move while no drag is active is only logged.
            AppLogger.tag("touchLogger")
            AppLogger.log { "xxx -> DragSelectTouchListener.dragSelectActive: action move return..." }
            return
        }

        // Up or cancel ends the drag: auto-scroll stops, and the callback is told the drag is
        // over.
        if (action == 1 || action == MotionEvent.ACTION_CANCEL) {
            isDragSelectActive = false
            isScrollingUp = false
            isScrollingDown = false
            handler.removeCallbacks(autoScrollRunnable)
            if (isAutoScrolling) {
                isAutoScrolling = false
            }
            callback.onDragEnd()
        }
    }

    /**
     * Claims the gesture only while a drag is active and the adapter has items. Returning true
     * routes the later events to onTouchEvent.
     */
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val adapter = recyclerView.adapter
        val isEmpty = adapter == null || adapter.itemCount == 0
        val intercepted = isDragSelectActive && !isEmpty

        if (intercepted) {
            this.recyclerView = recyclerView
            recyclerView.measuredHeight
            if (edgeSize > -1) {
                topThreshold = edgeSize
                // With edgeSize 112 and height 1000, the top zone is 0..112 and the bottom zone is
                // 888..1000.
                bottomThreshold = recyclerView.measuredHeight - edgeSize
                viewHeight = recyclerView.measuredHeight
            }
        }

        // An ACTION_UP or ACTION_CANCEL seen here ends the drag the same way as in the move handler.
        if (intercepted && (event.action == 1 || event.action == MotionEvent.ACTION_CANCEL)) {
            isDragSelectActive = false
            isScrollingUp = false
            isScrollingDown = false
            handler.removeCallbacks(autoScrollRunnable)
            if (isAutoScrolling) {
                isAutoScrolling = false
            }
            callback.onDragEnd()
        }

        return intercepted
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /**
     * Maps the drag's intended state through isSelectionInverted. When the start item was already
     * selected, true becomes false, so the drag deselects and items left behind are reselected.
     */
    fun applySelectionMode(selected: Boolean): Boolean =
        if (isSelectionInverted) !selected else selected

    /**
     * Does nothing when a drag is already active and selected is true. Otherwise it resets the
     * range and scrolling state; selected false or an unselectable position cancels the drag, and
     * any other case toggles the start item and begins the drag there.
     */
    fun startDragSelection(position: Int, selected: Boolean) {
        if (!selected || !isDragSelectActive) {
            lastIndex = -1
            rangeMin = -1
            rangeMax = -1

            handler.removeCallbacks(autoScrollRunnable)
            if (isAutoScrolling) {
                isAutoScrolling = false
            }
            isScrollingUp = false
            isScrollingDown = false

            if (!selected) {
                isDragSelectActive = false
                start = -1
                return
            }

            if (!callback.isSelectable(position)) {
                isDragSelectActive = false
                start = -1
                return
            }

            val isSelected = callback.isSelected(position)
            callback.setSelected(position, !isSelected)

            isDragSelectActive = selected
            start = position
            lastIndex = position
            // Remembers the start item's prior state, so the drag's action matches the toggle just
            // made.
            isSelectionInverted = isSelected
        }
    }

    object Factory {
        /**
         * Both create functions return a new listener wrapping the callback.
         */
        fun create(context: Context, callback: DragSelectCallback): DragSelectTouchListener =
            DragSelectTouchListener(callback)
    }

    companion object {
        private const val SCROLL_THRESHOLD = 56.0f

        fun create(context: Context, callback: DragSelectCallback): DragSelectTouchListener = Factory.create(context, callback)
    }
}
