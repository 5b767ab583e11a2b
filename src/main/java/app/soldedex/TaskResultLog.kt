/*
 * Logs the class of a completed task's result; reading result throws if the task failed.
 */
package app.soldedex

import com.google.android.gms.tasks.Task

class TaskResultLog(private val task: Task<Map<*, *>?>) : () -> String {
    override fun invoke(): String {
        return "SoldeDex:: parseInner: task: ${task.result?.javaClass}"
    }
}
