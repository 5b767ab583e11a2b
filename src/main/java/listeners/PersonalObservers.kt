/*
 * Connects a BaseActivity to the download store's updates. The selected-task and last-task
 * LiveData pass single non-null tasks to onTaskUpdated, and the task list LiveData passes lists to
 * onTasksUpdated. A DownloadCompleteObserver on the task event stream hands finished tasks to
 * onDownloadCompleted. All registration happens in the constructor, so creating the object is the
 * only call needed.
 */
package listeners

import app.observer.ObservableRegistry
import app.ui5.BaseActivity
import app.ui5.LifecycleDestroyListener
import download2.DownloadStore2
import logging.AppLogger
import bean.TaskVO

/**
 * 包装类，用于注册所有相关的监听器，并保持事件逻辑的分离
 */
 class PersonalObservers(
    activity: BaseActivity,
    onTaskUpdated: (TaskVO) -> Unit,
    onTasksUpdated: (List<TaskVO>) -> Unit,
    onDownloadCompleted: (TaskVO) -> Unit
) {
    /**
     * The completion observer is kept in a field so that the destroy listener can remove this same
     * instance.
     */
    val helper = DownloadCompleteObserver(activity, onDownloadCompleted)

    init {
        // 1. 注册下载任务更新监听
        DownloadStore2.selectedTask.observe(activity) { task ->
            AppLogger.e(UpdateTaskLog(task))
            // Null selections are logged but never forwarded, so the callbacks always receive a
            // real task.
            if (task != null) {
                onTaskUpdated(task)
            }
        }

        val updateObserver = ActivityUpdateObserver(activity, onTaskUpdated)
        ObservableRegistry.register(2, updateObserver)

        // 2. 注册任务更新监听
        DownloadStore2.lastTaskLiveData.observe(activity) { task ->
            if (task != null) {
                onTaskUpdated(task)
            }
        }

         DownloadStore2.tasksLiveData.observe(activity) {
             onTasksUpdated(it)
         }

        // 3. 注册下载完成监听
        DownloadStore2.taskEvent.addObserver(helper)

        // The LiveData observers detach with the activity's lifecycle, but the task event observer
        // is removed here when the activity is destroyed.
        activity.addDestroyListener(object : LifecycleDestroyListener {
            override fun onDestroy() {
                DownloadStore2.taskEvent.removeObserver(helper)
            }
        })
    }


}
