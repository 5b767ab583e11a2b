package app.util3

import android.view.View

/**
 * The plain-function forms of the view helpers in ViewUtils.kt: the interval, then the listener,
 * then the view (a null view gets nothing).
 */
fun setThrottledClickListener(intervalMs: Int, listener: View.OnClickListener, view: View?) {
  view?.setThrottledClickListener(intervalMs, listener)
}

fun toVisibleOrGone(visible: Boolean): Int = visible.toVisibleOrGone()
