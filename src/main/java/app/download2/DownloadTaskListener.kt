/*
 * Mirrors okdownload events for one TaskVO into the database, live data and shared stats.
 * infoReady saves the media info and the matching link's target uri. progress updates the offset,
 * adds the instant speed into DownloadStats and posts the task. taskEnd stores the end cause,
 * posts the real cause and logs unfinished ends to Firebase Analytics. Links are matched by
 * comparing the task url with each linkInfoList entry; only the first match is updated, and with
 * no match nothing is written for the link.
 */
package app.download2

import android.content.Context
import android.os.Bundle
import androidx.activity.k_2
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import download2.DownloadStats
import download2.DownloadStore2
import logging.AppLogger
import bean.TaskVO
import java.net.SocketException
import java.net.UnknownHostException

class DownloadTaskListener(
    private val context: Context,
    private val taskVO: TaskVO,
) : DownloadListener4WithSpeed() {
    override fun infoReady(
        task: DownloadTask,
        info: BreakpointInfo,
        fromBreakpoint: Boolean,
        model: Listener4SpeedAssistExtend.Listener4SpeedModel,
    ) {
        // Total length is copied before the insert so the saved media info carries it.
        // isLocalExists is cleared, so unless it is set again, taskEnd leaves the localUri written
        // here unchanged.
        taskVO.mediaInfo.totalLength = info.totalLength
        taskVO.isLocalExists = false
        MediaInfoDatabase2
            .getInstance(context)
            .infoDao()
            .insert(taskVO.mediaInfo)
        taskVO
            .linkInfoList
            .firstOrNull {
                task.url == it.url
            }
            ?.let {
                it.localUri = task
                    .uri
                    .toString()
                MediaInfoDatabase2
                    .getInstance(context)
                    .mediaInfoDao()
                    .update(it)
            }
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun taskStart(task: DownloadTask) {
    }

    override fun progress(
        task: DownloadTask,
        currentOffset: Long,
        taskSpeed: SpeedCalculator,
    ) {
        taskVO.currentOffset = currentOffset
        // Reading this value also flushes the calculator, so each progress call adds a fresh
        // measurement rather than a running total.
        val instantSpeed = taskSpeed.instantBytesPerSecondAndFlush
        // Locking on the DownloadStats object keeps the two updates together when several tasks
        // report progress from different threads.
        synchronized(DownloadStats) {
            DownloadStats.totalBytes += instantSpeed
            DownloadStats.taskCount++
        }
        // postValue can be called from any thread; LiveData delivers only the latest posted value,
        // so fast progress updates may be merged.
        DownloadStore2.taskLiveData.postValue(taskVO)
    }

    override fun progressBlock(
        task: DownloadTask,
        blockIndex: Int,
        currentBlockOffset: Long,
        blockSpeed: SpeedCalculator,
    ) {
    }

    override fun blockEnd(
        task: DownloadTask,
        blockIndex: Int,
        info: BlockInfo,
        blockSpeed: SpeedCalculator,
    ) {
    }

    override fun taskEnd(
        task: DownloadTask,
        cause: EndCause,
        realCause: Exception?,
        taskSpeed: SpeedCalculator,
    ) {
        AppLogger
            .e {
                "DownloadTT:: taskEnd: ======>Task End: ${task.id}"
            }
        taskVO
            .linkInfoList
            .firstOrNull {
                task.url == it.url
            }
            ?.let {
                if (taskVO.isLocalExists) {
                    it.localUri = task
                        .uri
                        .toString()
                }
                // The enum ordinal is stored, so reordering EndCause would change the meaning of
                // values already saved.
                it.endCause = cause.ordinal
                MediaInfoDatabase2
                    .getInstance(context)
                    .mediaInfoDao()
                    .update(it)
            }

        DownloadStore2.pathLiveData.postValue(realCause.toString())

        val url = task.url
        // Only unfinished ends are reported; the ordinal and exception text let events tell apart,
        // for example, a cancel with no exception from an error end with a network exception.
        if (cause != EndCause.COMPLETED) {
            val bundle = Bundle().apply {
                putString("site", taskVO.mediaInfo.site)
                putInt("cause", cause.ordinal)
                putString("real_cause", realCause.toString())
                putString("link", url)
            }
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("ins_download_exception", bundle)
                k_2.k("ins_download_exception", bundle, AppLogger)
            }
        }

        // An unknown host or socket failure marks the task paused. Any other end, including a
        // completed one, clears the flag.
        taskVO.isPaused =
            realCause is UnknownHostException || realCause is SocketException
    }
}
