package app.pendingmodel

import android.os.SystemClock

/**
 * Work kept for later, stamped with the time it was created.
 */
class PendingAction(private val block: Runnable) {
    val createdAt: Long = SystemClock.elapsedRealtime()

    fun run() {
        block.run()
    }
}
