/*
 * Records whether a task is shown, posts it as the current task, then refreshes task-view
 * visibility.
 */
package app.home

import bean.TaskVO

class CurrentTaskSetter(
    private val viewModel: HomeViewModel
) : (TaskVO?) -> Unit {

    override fun invoke(task: TaskVO?) {
        viewModel.showTaskView = task != null
        viewModel.currentTask.postValue(task)
        viewModel.updateTaskViewVisibility()
    }
}
