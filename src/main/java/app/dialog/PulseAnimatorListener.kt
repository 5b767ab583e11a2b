/*
 * Applies each animated value to both scale axes so the view grows and shrinks evenly. The
 * animator must produce Float values or the cast fails.
 */
package app.dialog

import android.animation.ValueAnimator
import android.view.View

class PulseAnimatorListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val value = it.animatedValue as Float
        view.scaleX = value
        view.scaleY = value
    }
}
