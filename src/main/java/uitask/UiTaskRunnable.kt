package uitask

import app.ui3.PersonalFeedFragment
import bean.TaskVO

/**
 * An update handed to a screen on the UI thread. kind picks the branch; arg and target are cast to
 * what that branch expects.
 */
class UiTaskRunnable(val kind: Int, val arg: Any?, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 8: a download task changed; the feed row of the same post shows its new state.
            // Updates that carry no task are ignored.
            8 -> {
                val fragment = target as PersonalFeedFragment
                val task = arg as? TaskVO ?: return
                fragment.onTaskUpdated(task)
            }
        }
    }
}
