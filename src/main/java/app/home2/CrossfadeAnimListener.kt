/*
 * Cross-fades two image views. On each frame, showView takes the animated value as its alpha and
 * hideView takes the rest, so at 0.25 they get 0.25 and 0.75. The animator must produce Float
 * values, or the cast throws.
 */
package app.home2

import android.animation.ValueAnimator
import android.widget.ImageView

class CrossfadeAnimListener(
    private val showView: ImageView,
    private val hideView: ImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        showView.alpha = alpha
        hideView.alpha = 1f - alpha
    }
}
