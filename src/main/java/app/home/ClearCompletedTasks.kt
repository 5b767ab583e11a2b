/*
 * Resets each trending entry whose rawLink matches a completed task's source URL to
 * cloneData(false), working on a copy of trendingList.
 */
package app.home

import logging.AppLogger
import bean.TaskVO

class ClearCompletedTasks(
    private val viewModel: HomeViewModel
) : (List<TaskVO>) -> Unit {

    override fun invoke(completedTasks: List<TaskVO>) {
        var isChanged = false
        val workingList = viewModel.trendingList.value?.toMutableList()
        completedTasks.forEach { task ->
            workingList?.find { it.rawLink == task.mediaInfo.sourceUrl }?.let { model ->
                workingList[workingList.indexOf(model)] = model.cloneData(false)
                isChanged = true
            }
        }
        AppLogger.e { "updateHomepageTask: isFind: $isChanged, taskList.size: ${completedTasks.size}, taskList: $completedTasks" }
        // Nothing is posted when no entry matched, or when trendingList held null.
        if (isChanged) viewModel.trendingList.postValue(workingList)
    }
}
