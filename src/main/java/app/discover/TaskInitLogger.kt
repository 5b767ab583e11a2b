/*
 * Lazy log-message supplier that names the given task when invoked.
 */
package app.discover

import bean.TaskVO

private class TaskInitLogger(
    private val task: TaskVO
) : () -> Any {
    override fun invoke(): Any {
        return "initListener: taskVO: $task"
    }
}
