/*
 * Builds, when invoked, a progress log line from the task's current offset and total length.
 */
package app.download4

import bean.TaskVO

class ProgressLogAction(val task: TaskVO) : () -> String? {
    override fun invoke(): String? {
        return "updateInfo setProgress: currentOffset: ${task.currentOffset}, totalLength: ${task.mediaInfo.totalLength}"
    }
}
