/*
 * Lazily builds a log message naming an updated, possibly null task.
 */
package listeners

import bean.TaskVO

class UpdateTaskLog(private val taskVO: TaskVO?) : () -> Any? {

    override fun invoke(): Any? {
        return "updateTaskLiveData: taskVO: $taskVO"
    }
}
