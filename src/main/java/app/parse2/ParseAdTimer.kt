/*
 * Drives a simulated progress bar while a parse runs. The constructor starts a decelerating
 * animation from 0 to 0.99, and its per-frame listener reports progress and detects the timeout. A
 * completion through onParseComplete, or the timeout, sets its flag and calls finish. finish swaps
 * in a short accelerating animation up to 1, and its end listener sets animationEnded. The flags
 * parseComplete, timedOut and animationEnded are shared with the listeners and guard each end
 * path.
 */
package app.parse2

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.EventLogs
import app.ads2.AdPlacement
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import logging.AppLogger

class ParseAdTimer(
    val timeoutMs: Long,
    progressChangedListener: (Float, Int) -> Unit
) {
    @JvmField
    var status = 1 // 状态：1、2、3

    @JvmField
    var progress = 0f // 进度条百分比
    @JvmField
    var animator: ValueAnimator // 动画执行器
    val progressCallback = progressChangedListener // 回调，更新progress和status
    @JvmField
    var finishable = false // true: 允许收尾
    @JvmField
    var parseComplete = false
    @JvmField
    var timedOut: Boolean = false

    @JvmField
    var animationEnded: Boolean = false // true: 动画结束
    val startTime: Long = SystemClock.elapsedRealtime() // 开始时间
    val stayTracker: AdPlacement = AdPlacement("parse_time_stay")
    var triggerSent = false

    @JvmField
    var lastCheckTime: Long = 0

    init {
        // Reports the starting state, progress 0 with status 1, before any animation frame.
        progressCallback(progress, status)

        // Stops at 0.99, so the bar only reaches full through the finishing animation.
        animator = ValueAnimator.ofFloat(0f, 0.99f)

        animator.apply {
            // With timeoutMs 5000 the run lasts 8000 ms, so the timeout check fires while this
            // animation is still running.
            duration = (timeoutMs * 1.6f).toLong()
            interpolator = DecelerateInterpolator()

            addUpdateListener(ParseTimeUpdateListener(owner = this@ParseAdTimer))
            start()
        }

    }

    fun onParseComplete() {
        // Does nothing after the animation has ended, a timeout or an earlier completion.
        if (!animationEnded && !timedOut && !parseComplete) {
            AppLogger.bus.log(AdCompleteLog)
            parseComplete = true
            finish()
        }
    }

    /**
     * 收尾：用加速动画把进度从当前值推到 100%
     */
    fun finish() {
        // 能否收尾「丝滑」
        if (finishable) {
            // 处于可以收尾的状态：完成或超时
            if (parseComplete || timedOut) {
                AppLogger.bus.log(FinishLog)

                // Cancelling the slow animator stops its listener from also writing progress
                // during the closing run.
                if (animator.isRunning) animator.cancel()

                status = 3

                val now = SystemClock.elapsedRealtime()

                animator = ValueAnimator.ofFloat(progress, 1f)
                with(animator) {
                    // The remaining fraction times 500 ms, with a floor of 150. Progress 0.6 gives
                    // 200 ms, while 0.9 gives 50, so 150 is used.
                    val durationToBe = (1f - progress) * 500
                    duration = if (durationToBe < 150) {
                        150
                    } else {
                        durationToBe.toLong()
                    }
                    interpolator = AccelerateInterpolator()

                    addUpdateListener(ProgressUpdateListener(owner = this@ParseAdTimer))
                    addListener(AnimatorEndListener(owner = this@ParseAdTimer))
                }
                animator.start()
            }
        }
    }

    fun trackAdTrigger() {
        val now = SystemClock.elapsedRealtime()
        val duration = now - startTime

        // 5 秒之后压1个Trigger
        if (!triggerSent && !parseComplete && duration >= 5000) {
            triggerSent = true
            val app = App.instance
            // With no App instance the events are skipped, but triggerSent stays true, so no event
            // is sent later.
            if (app != null) {
                FirebaseAnalytics.getInstance(app).logEvent("trigger_parse_ad_interpolator", null)
                EventLogs.logEvent("trigger_parse_ad_interpolator", null, AppLogger.bus)
            }
        }
    }
}
