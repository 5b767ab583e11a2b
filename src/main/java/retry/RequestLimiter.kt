package retry

import android.os.Handler
import android.os.Looper
import app.ads4.AdErrorType

/**
 * Retries a failed ad load a few times with a growing delay. Only internal and network errors are
 * reported here; each one schedules the retry action on the main thread, 10 s, 20 s and then 40 s
 * later, and no more after the third. reset() starts the count over.
 */
class RequestLimiter(private val action: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private val retryRunnable = Runnable { action() }
    private var retryCount = 0

    /**
     * A new load is starting, so a retry still waiting is dropped.
     */
    fun request() {
        handler.removeCallbacks(retryRunnable)
    }

    fun recordError(type: AdErrorType) {
        if (retryCount >= MAX_RETRIES) {
            return
        }
        val delay = FIRST_DELAY_MILLIS shl retryCount
        retryCount++
        handler.removeCallbacks(retryRunnable)
        handler.postDelayed(retryRunnable, delay)
    }

    fun onFailure(type: AdErrorType) = recordError(type)

    fun reset() {
        retryCount = 0
        handler.removeCallbacks(retryRunnable)
    }

    private companion object {
        const val MAX_RETRIES = 3
        const val FIRST_DELAY_MILLIS = 10_000L
    }
}
