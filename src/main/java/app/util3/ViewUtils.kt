/*
 * Holds small view helpers: turning placeholders in a string into image spans, installing click
 * listeners through ThrottledClickListener with a 500 ms default interval, and mapping booleans to
 * visibility constants.
 */
package app.util3

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View

var lastClickTime: Long = 0

// Replaces each "ImageSpan<index>" placeholder in the text with the span at that index.
fun String.applyImageSpans(spans: ArrayList<ImageSpan>): SpannableString {
  val spannableString = SpannableString(this)
  spans.forEachIndexed { index, imageSpan ->
    val spanSymbol = "ImageSpan$index"
    // Only the first occurrence is used. In "a ImageSpan0 b", span 0 covers characters 2 to 12. A
    // missing placeholder gives -1, and setSpan then throws.
    val spanStart = this.indexOf(spanSymbol)
    spannableString.setSpan(
      imageSpan,
      spanStart,
      spanStart + spanSymbol.length,
      Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
  }
  return spannableString
}

fun View.setThrottledClickListener(intervalMs: Int, listener: View.OnClickListener) {
  setOnClickListener(ThrottledClickListener(intervalMs, listener, this))
}

fun View.setClickListener(listener: View.OnClickListener) {
  setThrottledClickListener(500, listener)
}

fun Boolean.toVisibleOrGone(): Int = if (this) View.VISIBLE else View.GONE

fun Boolean.toVisibleOrInvisible(): Int = if (this) View.VISIBLE else View.INVISIBLE
