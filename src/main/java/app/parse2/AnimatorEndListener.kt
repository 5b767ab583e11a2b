/*
 * Handles the end of the finishing animation that finish attaches it to. It reports progress 1
 * with the current status, logs the stay event and sends the five-second trigger if it is still
 * due. It then sets animationEnded so later completion or timeout calls are ignored.
 */
package app.parse2

import android.animation.Animator
import logging.AppLogger

class AnimatorEndListener(private val owner: ParseAdTimer) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        AppLogger.bus.log(FinishEndLog)

        with(owner) {
            progressCallback(1f, status)

            stayTracker.logStayEvent()
            trackAdTrigger()

            animationEnded = true
        }
    }
}
