/*
 * Builds, only when invoked, a log message that holds the completed task's link URL.
 */
package app.download4

import bean.TaskVO

class LogCompleteTaskAction(private val task: TaskVO) : () -> Any {
    override fun invoke(): Any {
        return "TypeListFragmentTT:: completeObserver: ============>completeTaskObserver link: ${task.mediaInfo.linkUrl}"
    }
}
