package app.util3

import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View

/**
 * The static forms of the helpers in ViewUtils.kt, as Java and Kotlin callers name them: the
 * interval first, then the listener, then the view. A null view (not found) gets nothing.
 */
object ViewUtils {

  @JvmStatic
  fun setThrottledClickListener(interval: Int, listener: View.OnClickListener, view: View?) {
    view?.setThrottledClickListener(interval, listener)
  }

  // Same as above with the view before the listener, for a trailing lambda.
  @JvmStatic
  fun setThrottledClickListener(interval: Int, view: View?, listener: View.OnClickListener) {
    view?.setThrottledClickListener(interval, listener)
  }

  @JvmStatic
  fun setThrottleClick(interval: Int, listener: View.OnClickListener, view: View?) {
    view?.setThrottledClickListener(interval, listener)
  }

  @JvmStatic
  fun setThrottledClick(interval: Int, listener: View.OnClickListener, view: View?) {
    view?.setThrottledClickListener(interval, listener)
  }

  @JvmStatic
  fun setOnThrottledClick(interval: Int, listener: View.OnClickListener, view: View?) {
    view?.setThrottledClickListener(interval, listener)
  }

  @JvmStatic
  fun throttleClick(interval: Int, listener: View.OnClickListener, view: View?) {
    view?.setThrottledClickListener(interval, listener)
  }

  // 500 ms throttle.
  @JvmStatic
  fun setClickListener(view: View?, listener: View.OnClickListener) {
    view?.setClickListener(listener)
  }

  @JvmStatic
  fun toVisibility(visible: Boolean): Int = visible.toVisibleOrGone()

  @JvmStatic
  fun asVisibility(visible: Boolean): Int = visible.toVisibleOrGone()

  @JvmStatic
  fun visibleOrGone(visible: Boolean): Int = visible.toVisibleOrGone()

  @JvmStatic
  fun toVisibleOrGone(visible: Boolean): Int = visible.toVisibleOrGone()

  @JvmStatic
  fun visibleOrInvisible(visible: Boolean): Int = visible.toVisibleOrInvisible()

  @JvmStatic
  fun toVisibleOrInvisible(visible: Boolean): Int = visible.toVisibleOrInvisible()

  // Each "ImageSpan<index>" placeholder in text gets the span at that index.
  @JvmStatic
  fun replaceImageSpans(text: String, spans: List<ImageSpan>): SpannableString =
    text.applyImageSpans(ArrayList(spans))
}
