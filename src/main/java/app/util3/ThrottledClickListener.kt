package app.util3

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to listener only when at least intervalMs has gone by since the last click
 * that got through. The time is the shared lastClickTime, so a quick tap on a second throttled
 * view is dropped too.
 */
class ThrottledClickListener(
  private val intervalMs: Int,
  private val listener: View.OnClickListener,
  val view: View
) : View.OnClickListener {

  override fun onClick(v: View?) {
    val now = SystemClock.elapsedRealtime()
    if (now - lastClickTime < intervalMs) {
      return
    }
    lastClickTime = now
    listener.onClick(v ?: view)
  }
}
