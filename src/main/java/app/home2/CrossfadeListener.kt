/*
 * Shows one view when an animator starts and hides the other when it ends, so both are on screen
 * only during a crossfade; cancel and repeat do nothing.
 */
package app.home2

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible

class CrossfadeListener(
    hideView: ImageView,
    showView: ImageView,
) : Animator.AnimatorListener {
    val hideView: View = hideView
    val showView: View = showView

    override fun onAnimationStart(animation: Animator) {
        showView.isVisible = true
    }

    override fun onAnimationEnd(animation: Animator) {
        hideView.isGone = true
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
