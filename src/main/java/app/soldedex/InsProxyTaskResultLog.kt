package app.soldedex

import com.google.android.gms.tasks.Task

/**
 * Formatted only when the logger invokes it; logs the class of the proxy call's result, not its
 * content.
 */
class InsProxyTaskResultLog(private val task: Task<*>) : () -> String {
    override fun invoke(): String {
        return "SoldeDex:: parseInner: proxy task: ${task.result?.javaClass}"
    }
}
