/*
 * Detects a stall in two steps. TickTask stamps lastTickTime every second on tickHandler, while
 * CheckTask, on checkHandler, compares that stamp with the clock every second. A gap over 3000 ms
 * starts an AnrLogger session and its sampling; a later check within the limit calls
 * finishLog(true). Both tasks repost themselves, so they keep running until stop clears both
 * handlers.
 */
package app.anr

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import logging.AppLogger
import app.task.dispatch.TaskRunnable

class AnrWatchdog {

    var checkHandler: Handler? = null
    var tickHandler: Handler? = null
    var monitorThread: HandlerThread? = null

    @Volatile
    var running = false

    @Volatile
    var lastTickTime: Long = 0

    val tickTask: TickTask = TickTask()
    val checkTask: CheckTask = CheckTask()

    companion object {
        fun getInstance(): AnrWatchdog? = SingletonHolder.getInstance()
    }

    object SingletonHolder {
        private var instance: AnrWatchdog? = null
        /**
         * Lazily creates the one shared watchdog, checking again inside the lock so that two first
         * callers build only one.
         */
        fun getInstance(): AnrWatchdog? {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AnrWatchdog()
                    }
                }
            }
            return instance
        }
    }

    var logger: AnrLogger? = null
    var mainThread: Thread? = null

    @Synchronized
    fun stop() {
        AppLogger.e(CloseCheckMessage)
        checkHandler?.removeCallbacksAndMessages(null)
        tickHandler?.removeCallbacksAndMessages(null)
        // quitSafely lets messages that are already due finish before the monitor looper ends.
        monitorThread?.quitSafely()
        running = false
    }


    object CloseCheckMessage : () -> Any {
        override fun invoke(): Any {
            return "CheckAnr:: closeCheck: "
        }

    }

    // Starts logging once the tick task has not run for more than 3 seconds
    inner class CheckTask : Runnable {
        override fun run() {
            var delay: Long = 1000
            val currentTime = SystemClock.elapsedRealtime()
            // For example, a last tick at 10,000 ms and a check at 13,500 ms give a gap of 3500,
            // which starts logging; a check at 12,500 gives 2500 and ends it.
            if (currentTime - lastTickTime > 3000) {
                AppLogger.e { "CheckAnr:: run: startPrint ${currentTime - lastTickTime}" }

                logger?.let { anrLogger ->
                    synchronized(anrLogger) {
                        with(anrLogger) {
                            if (!logging && !uploaded) {
                                lastTick = SystemClock.elapsedRealtime()
                                logging = true
                                // The monitor thread, handler and LogWriter are created once and
                                // reused by later sessions.
                                if (monitorHandler == null) {
                                    val monitorThread = HandlerThread("Monitor_Main_Thread")
                                    monitorThread.start()
                                    monitorHandler = Handler(monitorThread.looper)
                                    writer = LogWriter(filePath)
                                    AppLogger.e(StartPrintPathMessage(this))

                                }
                                AppLogger.e(StartPrintMessage)
                                executor.execute(TaskRunnable(6, this, " >>>>>> start new ANR log <<<<<< "))
                                dumpSystemInfo()

                                // The first sample runs checkIntervalMs after the start.
                                monitorHandler?.postDelayed(checkRunnable, checkIntervalMs)
                            }
                        }
                    }
                }
            } else {
                AppLogger.e { "CheckAnr:: run: stopPrint ${currentTime - lastTickTime}" }
                // When no session is active, this only resets the flag.
                logger?.finishLog(true)
            }
            // Reposts itself; checkHandler must be set before the first run, or the !! throws.
            checkHandler!!.postDelayed(this, delay)
        }

    }

    inner class TickTask : Runnable {
        override fun run() {
            lastTickTime = SystemClock.elapsedRealtime()
            tickHandler!!.postDelayed(this, 1000)
        }

    }

}
