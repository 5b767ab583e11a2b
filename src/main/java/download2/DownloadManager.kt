/*
 * Runs downloads through OkDownload and keeps task state in step with the database and
 * DownloadStore2. startDownload logs analytics events and turns each LinkInfo of a TaskVO into an
 * OkDownload task in one DownloadContext. It stores that context on the task and starts it in
 * parallel, with DownloadTaskListener following each task and DownloadCompleteCallback called when
 * the queue ends. deleteDownload reverses this: database rows, local files and breakpoints go,
 * then the task leaves DownloadStore2. getStatus folds the context's task states, saved end causes
 * and list membership into one Status, and getInstance hands out one shared manager.
 */
package download2

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.activity.k_2
import app.download.BreakpointProcessStrategy
import app.download.files.DownloadFileUtils
import app.download2.DownloadTaskListener
import app.insta.TimelineCache
import bean.TaskVO
import app.util.links.InstagramUrls
import app.util4.CookieUtil
import com.synerix.android.downloads.db.LinkInfo
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.StatusUtil.Status
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.kotlin.listener.createDownloadContextListener
import logging.AppLogger
import java.io.File
import java.util.Calendar

class DownloadManager(context: Context) {
    val context: Context

    /**
     * OkDownload allows one singleton. If one already exists, setSingletonInstance throws, the
     * exception is only printed, and the existing instance stays in use.
     */
    init {
        this.context = context
        val builder =
            OkDownload.Builder(context).processFileStrategy(BreakpointProcessStrategy())
        try {
            OkDownload.setSingletonInstance(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null task is ignored. The media row is deleted first. Link rows come from the task itself
     * or, when its list is empty, from the database by source url. Their files, breakpoints and
     * rows are removed only when such links exist.
     */
    fun deleteDownload(task: TaskVO?) {
        if (task == null) {
            return
        }
        val currentContext = context
        val mediaInfo = task.mediaInfo
        MediaInfoDatabase2.Companion.getInstance(currentContext).infoDao().delete(mediaInfo)
        var linkInfos: MutableList<LinkInfo>?
        linkInfos = if (task.linkInfoList.isNotEmpty()) {
            task.linkInfoList
        } else {
            MediaInfoDatabase2.Companion.getInstance(currentContext).mediaInfoDao()
                .getAllBySource(task.mediaInfo.url)
        }
        if (linkInfos != null && linkInfos.isNotEmpty()) {
            // Audio entries delete audioUri with no per-file catch. Other types delete localUri
            // one by one, each in its own try, so one failing file does not stop the rest.
            if (mediaInfo.type == "audio") {
                val it: Iterator<LinkInfo> = linkInfos.iterator()
                while (it.hasNext()) {
                    DownloadFileUtils.deleteLocalFile(currentContext, it.next().audioUri)
                }
            } else {
                for (linkInfo: LinkInfo in linkInfos) {
                    try {
                        DownloadFileUtils.deleteLocalFile(currentContext, linkInfo.localUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Called before the rows go, so deleteBreakpoints can stop the task's context and
            // rebuild tasks from these links.
            deleteBreakpoints(task, linkInfos)
            MediaInfoDatabase2.Companion.getInstance(currentContext).mediaInfoDao().deleteAll(linkInfos)
        }
        // Runs whether or not any links were found.
        DownloadStore2.removeTasks(
            listOf(task)
        )
    }

    /**
     * Also the path for retries and resumes, since resumeDownload calls it. isRetry only
     * suppresses the first-attempt analytics.
     */
    fun startDownload(task: TaskVO, pageName: String?) {
        val mediaInfo = task.mediaInfo
        var optIsDetail = 0
        // isDetail is 1 for urls recorded in detailUrls and 0 otherwise, and it goes with either
        // start event below.
        if (DownloadStore2.detailUrls.contains(mediaInfo.url)) {
            optIsDetail = 1
        }
        val detailBundle = Bundle()
        detailBundle.putInt("isDetail", optIsDetail)
        // A timeline-cached url logs the story start event. Otherwise a url in postUrls logs the
        // post one, and a url in neither logs neither.
        if (TimelineCache.isCached(mediaInfo.url)) {
            FirebaseAnalytics.getInstance(context)
                .logEvent("storyDown_start", detailBundle)
            k_2.k(
                "storyDown_start",
                detailBundle,
                AppLogger
            )
        } else if (DownloadStore2.postUrls.contains(mediaInfo.url)) {
            FirebaseAnalytics.getInstance(context)
                .logEvent("postDown_start", detailBundle)
            k_2.k(
                "postDown_start",
                detailBundle,
                AppLogger
            )
        }
        if (!task.isRetry) {
            val analyticsBundle = Bundle()
            // Every type other than "video", audio included, is reported as "picture".
            analyticsBundle.putString("type", if (mediaInfo.type == "video") "video" else "picture")
            val fromShare = DownloadStore2.sharedUrls.contains(mediaInfo.url)
            val fromType = mediaInfo.fromType
            // A shared url reports "share" whatever its fromType. Otherwise fromType 1 gives "web"
            // and any other value gives "link".
            if (fromShare) {
                analyticsBundle.putString("from", "share")
            } else {
                analyticsBundle.putString("from", if (fromType == 1) "web" else "link")
            }
            // Local hour of day, 0 to 23; for example, a start at 14:30 gives "Hour:14".
            analyticsBundle.putString(
                "star",
                "Hour:" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            )
            // The url is classified only for non-web sources.
            if (fromType != 1) {
                analyticsBundle.putString(
                    "species",
                    InstagramUrls.classify(mediaInfo.url)
                )
            }
            FirebaseAnalytics.getInstance(context)
                .logEvent("ins_download_start", analyticsBundle)
            k_2.k(
                "ins_download_start",
                analyticsBundle,
                AppLogger
            )
            if (!CookieUtil.isLoggedIn()) {
                FirebaseAnalytics.getInstance(context).logEvent(
                    "nologin_ins_download_start",
                    null as Bundle?
                )
                k_2.k(
                    "nologin_ins_download_start",
                    null as Bundle?,
                    AppLogger
                )
            }
        }
        AppLogger.e(LogUserName(pageName))
        // Progress callbacks for the queue are spaced at least 1500 ms apart.
        val batchBuilder = DownloadContext.QueueSet()
            .setMinIntervalMillisCallbackProcess(1500)
            .commit()
        val it: Iterator<LinkInfo> = task.linkInfoList.iterator()
        while (it.hasNext()) {
            val linkInfo = it.next()

            val targetUri: Uri?
            if (!DownloadFileUtils.isLocalUriFileExist(
                    context,
                    linkInfo.localUri
                )
            ) {
                val fileName: String? = Uri.parse(linkInfo.url).lastPathSegment
                if (fileName != null && fileName.length > 0) {
                    targetUri = DownloadUriHelper.createDownloadUri(
                        context,
                        fileName,
                        linkInfo.type,
                        pageName
                    )
                } else {
                    targetUri = null
                }
            } else {
                targetUri = parseUri(linkInfo.localUri)
            }
            AppLogger.e(LogUri(targetUri))
            // Links without a target uri are left out of the queue and keep their previous
            // endCause.
            if (targetUri != null) {
                // Clearing endCause stops getStatus from reading a result left over from an
                // earlier run for this link.
                linkInfo.endCause = null
                batchBuilder.bind(
                    DownloadTask.Builder(
                        linkInfo.url,
                        targetUri
                    ).setPassIfAlreadyCompleted(true).setConnectionCount(1)
                )
            }
        }
        // The task-level end cause and progress offset restart from zero for the new run.
        mediaInfo.endCause = null
        task.currentOffset = 0L
        val queueSet = batchBuilder
            .setListener(
                createDownloadContextListener(
                    onQueueEnd = DownloadCompleteCallback(
                        task,
                        this
                    )
                )
            ).build()
        // getStatus and deleteBreakpoints reach the OkDownload tasks through this context.
        task.downloadContext = queueSet
        queueSet.startOnParallel(DownloadTaskListener(context, task))
    }

    /**
     * Starts a paused task again; links already complete pass as done (setPassIfAlreadyCompleted).
     */
    fun resumeDownload(task: TaskVO, pageName: String?) {
        startDownload(task, pageName)
    }

    companion object {
        @Volatile
        private var instance: DownloadManager? = null

        /**
         * Double-checked locking over the volatile field builds at most one manager. It keeps the
         * application context, and the context given on later calls is ignored.
         */
        fun getInstance(context: Context): DownloadManager {
            var inst = instance
            if (inst == null) {
                synchronized(this) {
                    inst = instance
                    if (inst == null) {
                        val created =
                            DownloadManager(context.applicationContext)
                        instance = created
                        inst = created
                    }
                }
            }
            return inst!!
        }

        /**
         * Checks run in a fixed order. Audio tasks are always COMPLETED, then come the context's
         * tasks, then the stored media end cause, then the links' stored end causes. A null task,
         * or one with no tasks and no links, is UNKNOWN. RUNNING versus PENDING depends only on
         * whether an equal task is in downloadsLiveData.
         */
        fun getStatus(task: TaskVO?): Status {
            val now = System.currentTimeMillis()
            if (task?.mediaInfo?.type == "audio") {
                return Status.COMPLETED
            }
            if (task != null && task.downloadContext?.tasks != null) {
                val tasks = task.downloadContext?.tasks
                val length = tasks!!.size
                var successCount = 0
                var i = 0
                while (i < length) {
                    val status =
                        StatusUtil.getStatus(tasks[i])
                    // The first running or pending task decides the answer at once, even if
                    // earlier tasks already completed.
                    if (status == Status.RUNNING || status == Status.PENDING) {
                        val downloads: MutableList<TaskVO>? =
                            DownloadStore2.downloadsLiveData.value
                        var found: TaskVO? = null
                        if (downloads != null) {
                            for (item: TaskVO in downloads) {
                                if (item == task) {
                                    found = item
                                    break
                                }
                            }
                        }
                        return if (found != null) Status.RUNNING else Status.PENDING
                    }
                    if (status == Status.COMPLETED) {
                        successCount++
                    }
                    i++
                }
                // One completed task is enough: statuses COMPLETED, IDLE, UNKNOWN give
                // successCount 1 and so COMPLETED.
                if (successCount > 0) {
                    return Status.COMPLETED
                }
            }
            // Reached when no task completed or none exist; the stored value is compared with the
            // EndCause ordinal.
            if (task?.mediaInfo?.endCause == EndCause.COMPLETED.ordinal) {
                return Status.COMPLETED
            }
            val taskArr: Array<DownloadTask>? = task?.downloadContext?.tasks
            // Here tasks exist but none completed or is running.
            if (taskArr != null && taskArr.size != 0) {
                return Status.UNKNOWN
            }
            // Without a context, the saved link causes decide. Any COMPLETED link wins, and all
            // ERROR (for example 3 of 3) gives UNKNOWN. Any other mix counts as still in progress.
            if (task?.linkInfoList != null && task.linkInfoList.isNotEmpty()) {
                val linkInfos: MutableList<LinkInfo> = task.linkInfoList
                var errorCount = 0
                for (linkInfo: LinkInfo in linkInfos) {
                    if (linkInfo.endCause == EndCause.COMPLETED.ordinal) {
                        return Status.COMPLETED
                    }
                    if (linkInfo.endCause == EndCause.ERROR.ordinal) {
                        errorCount++
                    }
                }
                if (errorCount == linkInfos.size) {
                    return Status.UNKNOWN
                }
                val downloads: MutableList<TaskVO>? =
                    DownloadStore2.downloadsLiveData.value
                var found: TaskVO? = null
                if (downloads != null) {
                    for (item: TaskVO in downloads) {
                        if (item == task) {
                            found = item
                            break
                        }
                    }
                }
                return if (found != null) Status.RUNNING else Status.PENDING
            }
            return Status.UNKNOWN
        }

        /**
         * Stops the task's context first, then clears breakpoints. When the context holds tasks,
         * their own ids are removed and linkInfos is not used. Otherwise each link is rebuilt into
         * a DownloadTask from its url and local uri, and that task's id is removed.
         */
        fun deleteBreakpoints(task: TaskVO, linkInfos: MutableList<LinkInfo>) {
            val downloadContext = task.downloadContext
            downloadContext?.stop()


            val taskArr: Array<DownloadTask>? =
                if (task.downloadContext != null) task.downloadContext?.tasks else null
            val hasTasks = !(taskArr == null || taskArr.size == 0)

            if (hasTasks) {
                val tasks = task.downloadContext?.tasks
                if (tasks != null) {
                    for (downloadTask in tasks) {
                        OkDownload.with().breakpointStore().remove(downloadTask.id)
                    }
                }
                return
            }

            for (linkInfo: LinkInfo in linkInfos) {
                val localUri = linkInfo.localUri
                // Links without a local uri are skipped.
                if (localUri == null) continue

                val targetUrl = linkInfo.url
                val parsed = parseUri(localUri)
                var builtTask: DownloadTask? = null

                if (parsed != null) {
                    // For a content uri, the row must exist and expose _display_name before a task
                    // is built. A failed query or a missing column logs and skips the link, and
                    // cursor.use closes the cursor and also handles null.
                    if (URLUtil.isContentUrl(localUri)) {
                        val resolver =
                            OkDownload.with().context().contentResolver
                        var cursor: Cursor? = null
                        try {
                            cursor = resolver.query(parsed, null, null, null, null)
                        } catch (ignored: Exception) {
                            // cursor stays null
                        }
                        val columnFound = cursor.use {
                            it != null && it.moveToFirst() && it.getColumnIndex("_display_name") >= 0
                        }
                        if (!columnFound) {
                            AppLogger.e(MissingLocalFileLog)
                            continue
                        }
                    }
                    builtTask = DownloadTask.Builder(targetUrl, Uri.parse(localUri)).build()
                } else {
                    AppLogger.e(NullUriLog)
                }

                if (builtTask != null) {
                    val taskId = builtTask.id
                    OkDownload.with().breakpointStore().remove(taskId)
                }
            }
        }

        fun parseUri(value: String?): Uri? {
            if (value == null || value.length == 0) return null
            return if (URLUtil.isContentUrl(value) || URLUtil.isFileUrl(value)) {
                Uri.parse(value)
            } else {
                Uri.fromFile(File(value))
            }
        }
    }
}
