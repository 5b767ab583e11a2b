package app.dialog

import android.animation.ValueAnimator
import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar

/**
 * Animation update listener chosen by kind; the target is cast to the type that kind expects.
 * 1: moves the highlight of a web progress bar from just before the bar's left edge to just past
 * its right edge as the animated fraction runs from 0 to 1.
 */
class AnimatorUpdateHandler(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val bar = target as WebProgressBar
                val fraction = animation.animatedValue as Float
                val trackWidth = bar.progressView?.width ?: 0
                bar.animView?.translationX = fraction * (trackWidth + bar.animWidth) - bar.animWidth
            }
        }
    }
}
