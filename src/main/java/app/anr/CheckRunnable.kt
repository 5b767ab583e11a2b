/*
 * Runs on the monitor handler every checkIntervalMs and queues one SampleRunnable per round. Once
 * blockThresholdMs has passed since lastTick, it calls finishLog(false).
 */
package app.anr

import android.os.SystemClock
import app.sample.SampleRunnable

class CheckRunnable(private val logger: AnrLogger) : Runnable {
    override fun run() {
        logger.executor.execute(SampleRunnable(logger, 5))
        if (logger.lastTick != -1L && SystemClock.elapsedRealtime() - logger.lastTick < logger.blockThresholdMs) {
            logger.monitorHandler?.postDelayed(this,logger.checkIntervalMs)
            return
        }
        logger.finishLog(false)
        logger.logging = false
    }

}
