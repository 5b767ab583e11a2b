/*
 * Per-frame listener for the initial slow animation. It writes progress, reports it, checks the
 * five-second trigger and starts finish once the elapsed time reaches timeoutMs. In status 2 it
 * moves to status 3 after two thirds of the time left from lastCheckTime until the timeout.
 */
package app.parse2

import android.animation.ValueAnimator
import android.os.SystemClock
import logging.AppLogger

class ParseTimeUpdateListener(private val owner: ParseAdTimer) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(owner) {
            val value = animation.animatedValue as Float

            progress = value
            progressCallback(value, status)
            trackAdTrigger()

            val duration: Long = SystemClock.elapsedRealtime() - startTime
            // The flag checks make the timeout fire once, and never after completion or after the
            // animation has ended.
            if (duration >= timeoutMs && !animationEnded && !timedOut && !parseComplete) {
                AppLogger.bus.log(TimeOutLog)
                timedOut = true
                finish()
            }
            // 状态二：剩余时长过去 2/3 后切换到状态三
            if (status == 2) {
                val now = SystemClock.elapsedRealtime()
                // With startTime 1000, lastCheckTime 4000 and timeoutMs 6000, the window is 3000
                // ms, so status switches once now passes 6000.
                val twoThreeDuration = timeoutMs - (lastCheckTime - startTime)
                val toThreeTime = lastCheckTime + (twoThreeDuration * 2f / 3).toLong()
                AppLogger.bus.log(ToStatusThreeLog(twoThreeDuration, toThreeTime))
                if (now > toThreeTime) {
                    AppLogger.bus.log(SwitchStatusThreeLog)
                    status = 3
                }
            }
        }
    }
}
