/*
 * Per-frame listener for the finishing animation. It copies the value into progress and reports it
 * with the current status, without timeout or status checks.
 */
package app.parse2

import android.animation.ValueAnimator

class ProgressUpdateListener(private val owner: ParseAdTimer) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(owner) {
            val value = animation.animatedValue as Float

            progress = value
            progressCallback(value, status)
        }
    }
}
