package com.synerix.android.downloads.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.download5.EventTracker
import bean.TaskVO
import download2.DownloadManager

/**
 * Starts the download of one task that EventTracker enqueued. The task itself waits in
 * EventTracker's cache under its "source"; the work input carries only that key and the page
 * name.
 */
class DownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val source = inputData.getString("source") ?: return Result.failure()
        // The task is taken out of the cache, so it is started once even if the work is retried.
        val task = EventTracker.cache.remove(source) as? TaskVO ?: return Result.failure()
        DownloadManager.getInstance(applicationContext).startDownload(task, inputData.getString("userName"))
        return Result.success()
    }
}
