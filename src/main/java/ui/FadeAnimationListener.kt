/*
 * Animator update listener whose constructor sets kind. With kind 0, each frame only invalidates a
 * parent view reached from the p0_2.c source. With kind 1, it fades the target and scales the
 * source view.
 */
package ui

import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.app.p0_2

class FadeAnimationListener : ValueAnimator.AnimatorUpdateListener {
    val kind: Int
    val target: View
    val source: Any

    constructor(source: p0_2.c, target: View) {
        kind = 0; this.target = target; this.source = source
    }

    constructor(target: View, source: View) {
        kind = 1; this.target = target; this.source = source
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 0) {
            val view = source as p0_2.c
            val parent = view.`this$0`.e.parent as View
            parent.invalidate()
            return
        }
        val scaledView = source as View
        // animatedValue must be a Float; it becomes the target's alpha.
        val fraction = animation.animatedValue as Float
        target.alpha = fraction
        // Scale runs from 0.82 to 1; for example, a fraction of 0.5 gives 0.91.
        val scale = 0.82f + fraction * 0.18f
        scaledView.scaleX = scale
        scaledView.scaleY = scale
    }
}
