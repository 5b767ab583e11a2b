package schedule

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs a task where the caller asks: ON_BACKGROUND on a shared worker thread, ON_MAIN posted to
 * the main thread after the work already queued there (so onCreate finishes first), anything else
 * at once on the calling thread.
 */
object TaskRunner {
    const val ON_BACKGROUND = 1
    const val ON_MAIN = 2

    private val mainHandler = Handler(Looper.getMainLooper())
    private val background: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun run(mode: Int, task: Runnable) {
        when (mode) {
            ON_BACKGROUND -> background.execute(task)
            ON_MAIN -> mainHandler.post(task)
            else -> task.run()
        }
    }
}
