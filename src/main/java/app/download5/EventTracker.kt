/*
 * Queues a one-time WorkManager job that runs DownloadWorker with no network constraint. The job's
 * input is the task's source and account name. The task object itself is stored in one shared map,
 * keyed by that same source string. The four public names other than enqueue each call enqueue.
 * The four map fields all refer to the same map.
 */
package app.download5

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import bean.TaskVO
import com.synerix.android.downloads.service.DownloadWorker

object EventTracker {

    /**
     * A task enqueued later with the same source string replaces the earlier entry.
     */
    @JvmField
    val cache = HashMap<String, Any>()

    /**
     * The same map as cache, under the names other callers read it by.
     */
    @JvmField
    val extraParams = cache

    @JvmField
    val store = cache

    @JvmField
    val eventParams = cache

    fun enqueue(task: TaskVO, accountName: String) {
        val networkType = NetworkType.NOT_REQUIRED
        val workRequest = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(networkType)
                    .build()
            ).setInputData(
                // Work input data is size-limited, so long sources are truncated
                (if (task.mediaInfo.source.length >= 5 * 1024) {
                    // A source of 5120 characters or more is cut to its first 5119 characters.
                    // Every link info then gets that same shortened source, so the map key and the
                    // input data agree.
                    task.mediaInfo.source = task.mediaInfo.source.substring(0, 5 * 1024 - 1)
                    task.linkInfoList.forEach {
                        it.source = task.mediaInfo.source
                    }
                    task.mediaInfo.source
                } else {
                    task.mediaInfo.source
                }).also {
                    cache[it] = task
                }.let {
                    Data.Builder()
                        .putString("source", it)
                        .putString("userName", accountName)
                        .build()
                }
            ).build()
        // Uses the no-argument getInstance, so WorkManager must already be initialized when this
        // runs.
        WorkManager.getInstance().enqueue(workRequest)
    }

    /**
     * The names other callers use for enqueue.
     */
    @JvmStatic
    fun track(task: TaskVO, accountName: String) = enqueue(task, accountName)

    @JvmStatic
    fun trackDownload(task: TaskVO, accountName: String) = enqueue(task, accountName)

    @JvmStatic
    fun logTask(task: TaskVO, accountName: String) = enqueue(task, accountName)

    @JvmStatic
    fun trackTaskClick(task: TaskVO, accountName: String) = enqueue(task, accountName)

}
