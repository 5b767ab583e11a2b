package app.pending

import android.os.SystemClock
import app.pendingmodel.PendingAction
import app.pendingmodel.PendingConfig

/**
 * Holds at most one action that waits for the user to open the settings drawer.
 */
object PendingActions {
    @JvmField
    val config = PendingConfig()

    @JvmField
    var pendingAction: PendingAction? = null

    /** Stores action, replacing any action still waiting. */
    @JvmStatic
    fun post(action: PendingAction) {
        pendingAction = action
    }

    /**
     * Runs action once: it is cleared first, so a second call finds nothing, and it is dropped
     * without running when it waited longer than config allows.
     */
    @JvmStatic
    fun execute(action: PendingAction) {
        if (pendingAction !== action) {
            return
        }
        pendingAction = null
        if (SystemClock.elapsedRealtime() - action.createdAt <= config.expireMillis) {
            action.run()
        }
    }
}
