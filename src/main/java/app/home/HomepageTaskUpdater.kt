/*
 * Reacts to a new download task list: keeps the current task pointed at the first non-audio task,
 * records the first download start once, and syncs each trending entry's completion flag with its
 * task's download status.
 */
package app.home

import app.ads2.AdDownloadStartLog
import app.ads2.AdState
import app.common.SpUtils
import logging.AppLogger
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import bean.TaskVO
import selnevia.instagram.video.downloader.photo.App
import java.util.concurrent.CopyOnWriteArrayList

class HomepageTaskUpdater(
    private val viewModel: HomeViewModel
) : (CopyOnWriteArrayList<TaskVO>?) -> Unit {

    override fun invoke(taskList: CopyOnWriteArrayList<TaskVO>?) {
        val tasks = taskList.orEmpty().toList()
        // First task that is not an audio download
        val firstNonAudioTask = tasks.find { it.mediaInfo.mediaType != "audio" }

        // The current task is replaced only while one is already set; with no non-audio task it
        // becomes null.
        if (viewModel.currentTask.value != null) {
            viewModel.currentTask.postValue(firstNonAudioTask)
        }

        if (tasks.isEmpty()) return

        // Both checks read the flag before it is set below, so on the first non-empty list the
        // refresh is posted and the start is logged, saved and published just once.
        if (!AdState.isDownloadStart) {
            App.instance?.handler?.post(TaskRefreshAction())
        }

        if (!AdState.isDownloadStart) {
            AppLogger.e(AdDownloadStartLog)
            AdState.isDownloadStart = true
            AdState.context?.let { SpUtils.putBoolean(it, "download_start_key", true) }
            AdState.isDownloadStartLiveData.postValue(AdState.isDownloadStart)
        }

        val currentTrending = viewModel.trendingList.value?.toList()
        if (currentTrending.isNullOrEmpty()) return

        viewModel.trendingList.postValue(currentTrending.map { trending ->
            val task = tasks.firstOrNull { it.mediaInfo.sourceUrl == trending.rawLink }
            val done = DownloadManager.getStatus(task) == StatusUtil.Status.COMPLETED
            if (trending.isAllComplete != done) trending.cloneData(done) else trending
        }.toMutableList())
    }
}
