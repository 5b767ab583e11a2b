/*
 * Restarts a task's download through DownloadManager under the key from MediaDownloadHelper.
 * DalvaLinController.retryDownload makes the same call.
 */
package app.dalvalin

import media.MediaDownloadHelper
import bean.TaskVO
import download2.DownloadManager

class TaskRetryAction(private val owner: RecommendPostController) : (TaskVO) -> Unit {
    override fun invoke(task: TaskVO) {
        DownloadManager.getInstance(owner.activity)
            .startDownload(task, MediaDownloadHelper.getDownloadKey(task))
    }
}
