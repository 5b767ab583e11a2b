/*
 * Handles one updated task: refreshes the current task when it is the first non-audio download,
 * and syncs the matching trending entry's completion flag with the task's download status.
 */
package app.home

import logging.AppLogger
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import download2.DownloadStore2
import bean.TaskVO

class SelectedTaskUpdater(
    private val viewModel: HomeViewModel
) : (TaskVO?) -> Unit {

    override fun invoke(task: TaskVO?) {
        val targetList = DownloadStore2.downloadsLiveData.value
        // First task that is not an audio download
        val firstNonAudio = targetList?.find { it.mediaInfo.mediaType != "audio" }
        // With a null task and no non-audio download both sides are null, so null is posted as the
        // current task.
        if (task?.mediaInfo?.sourceUrl == firstNonAudio?.mediaInfo?.sourceUrl) {
            viewModel.currentTask.postValue(firstNonAudio)
        }

        viewModel.trendingList.value?.toMutableList()?.let { trendingList ->
            if (trendingList.isEmpty()) return
            val completed = DownloadManager.getStatus(task) == StatusUtil.Status.COMPLETED
            val trendingModel = trendingList.find {
                it.rawLink == task?.mediaInfo?.sourceUrl
            }
            if (trendingModel != null) {
                AppLogger.e { "updateHomepageTask: targetModel: $task" }
                if (trendingModel.isAllComplete != completed) {
                    trendingList[trendingList.indexOf(trendingModel)] = trendingModel.cloneData(completed)
                    viewModel.trendingList.postValue(trendingList)
                }
            }
        }
    }
}
