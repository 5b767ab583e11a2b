/*
 * Ignores the task and only recomputes task-view visibility on each change.
 */
package app.home

import bean.TaskVO

class RefreshOnTaskChange(
    private val viewModel: HomeViewModel
) : (TaskVO?) -> Unit {

    override fun invoke(task: TaskVO?) {
        viewModel.updateTaskViewVisibility()
    }
}
