/*
 * Task run each second on DiscountManager's shared Timer; it recomputes remaining time from the
 * shared trigger time and passes it on.
 */
package app.vip

import logging.AppLogger
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class LimitTimeTask(val timeRef: Ref.LongRef, val limitMillis: Long,
                    val callback: (Long) -> Unit
) : TimerTask() {
    override fun run() {
        AppLogger.log { "run: onPeriodGet" }
        DiscountManager.tickRemaining(timeRef.element, limitMillis, callback)
    }
}
