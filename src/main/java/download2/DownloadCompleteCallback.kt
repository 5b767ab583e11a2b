/*
 * Runs when a task's whole batch of downloads ends. It turns the per-link end causes into one
 * overall cause, saves that cause to the media-info database and posts the task to DownloadStore2.
 * On success it shows a toast, notifies observers, refreshes LiveData, scans media, adds the task
 * to DownloadStats and stops the download context. It then logs analytics events chosen by whether
 * the task is a retry and whether it succeeded. The result depends on every link's endCause being
 * set before invoke runs.
 */
package download2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.k_2
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.core.cause.EndCause
import app.download.files.DownloadFileUtils
import selnevia.instagram.video.downloader.photo.ig.R
import app.util.links.InstagramUrls
import logging.AppLogger
import app.observer.ObservableRegistry
import bean.TaskVO
import app.insta.TimelineCache
import app.util4.AnalyticsLogger
import app.util4.CookieUtil

/**
 * 全部下载完成回调
 */
public class DownloadCompleteCallback(private val task: TaskVO, private val contextHolder: DownloadManager) :
    (DownloadContext) -> Unit {

    /**
     * Cause is EndCause.COMPLETED.ordinal if at least one link completed, otherwise -1. For
     * example, links ending [ERROR, COMPLETED] make the whole task count as completed.
     */
    override fun invoke(downloadContext: DownloadContext) {
        AppLogger.d { "DownloadTT:: -----------------------downloadTasks end-----------------------" }
        // 任一链接下载完成即视为本次下载完成，否则为 -1
        val cause = task.linkInfoList.find { it.endCause == EndCause.COMPLETED.ordinal }?.endCause ?: -1

        // The cause is set on mediaInfo before the update, so the saved row records the outcome,
        // including -1 for a failure.
        task.mediaInfo.endCause = cause
        MediaInfoDatabase2.getInstance(contextHolder.context).infoDao().update(task.mediaInfo) // update database

        // postValue is used instead of setValue because this callback may run off the main thread.
        val selected = DownloadStore2.selectedTask
        selected.postValue(task)

        if (cause == EndCause.COMPLETED.ordinal) {
            // No toast appears for URLs tracked in postUrls, unless the media's sourceType is 1.
            if (task.mediaInfo.url !in DownloadStore2.postUrls || task.mediaInfo.sourceType == 1) {
                var context = contextHolder.context
                // A null context or an Activity that is finishing skips the toast, so no toast is
                // shown against a closing screen.
                if (context != null && !(context is Activity && context.isFinishing)) {
                    Toast.makeText(context, R.string.download_completed, Toast.LENGTH_SHORT).show()
                }
            }
            DownloadStore2.loadingLiveData.postValue(true)
            // Observers registered under key 2 receive the task itself. If no observable is
            // registered under that key, this step does nothing.
            val observable = ObservableRegistry.observables.get(2)
            if (observable != null) {
                observable.setChanged()
                observable.notifyObservers(task)
            }
            // The existing list is posted again unchanged, which makes its observers run again
            // without changing the data.
            val store2 = DownloadStore2.downloadsLiveData
            val tasks = store2.value
            if (tasks != null) {
                store2.postValue(tasks)
            }
            DownloadStore2.taskEvent.b(task)
            // scanMedia does nothing from API 29 (Q) onward.
            DownloadUriHelper.scanMedia(contextHolder.context, task.linkInfoList)    // refresh folder under Api level 29!!!
            // The lock on DownloadStats keeps count, paths and sizes consistent when several tasks
            // finish at once. appContext is taken only from the first completion.
            synchronized(DownloadStats) {
                if (DownloadStats.appContext == null) {
                    DownloadStats.appContext = contextHolder.context.applicationContext
                }
                DownloadStats.count += 1
                // Links with no localUri are skipped. So count rises once per task, while paths
                // and sizes gain one entry per saved file, and the two lists stay index-aligned.
                for (linkInfo in task.linkInfoList) {
                    linkInfo.localUri?.let {
                        DownloadStats.paths.add(it)
                        DownloadStats.sizes.add(DownloadFileUtils.getLocalFileSize(contextHolder.context, it))
                    }
                }
            }
            // The context is stopped only after a success; a failed batch is left as it is.
            downloadContext.stop()
        } else {
            // A failure toast also requires task.isEnabled, which a success toast does not check.
            if (task.isEnabled && (task.mediaInfo.url !in DownloadStore2.postUrls || task.mediaInfo.sourceType == 1)) {
                var context = contextHolder.context
                if (context != null && !(context is Activity && context.isFinishing)) {
                    Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
        val context = contextHolder.context
        // Retries log only the resucc or refail pair of events. None of the first-complete,
        // per-source or failure-detail events below are logged for them.
        if (task.isRetry) {
            if (cause == EndCause.COMPLETED.ordinal) {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("ins_download_resucc", null)
                    k_2.k("ins_download_resucc", null, AppLogger)
                }
            } else {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("ins_download_refail", null)
                    k_2.k("ins_download_refail", null, AppLogger)
                }
            }
        } else {
            val info = task.mediaInfo
            if (cause == EndCause.COMPLETED.ordinal) {
                // A null context makes this comparison null rather than false, so the block is
                // skipped. The flag written below limits this event to the first success stored in
                // these preferences.
                if (context?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)?.getBoolean("ins_download_first_complete", false) == false) {
                    val bundle = Bundle()
                    // Web downloads (sourceType 1) do not send the site.
                    if (info.sourceType != 1) {
                        bundle.putString("site", info.url)
                    }
                    bundle.putString("type", if (info.mediaType == "video") {
                        "video"
                    } else {
                        "picture"
                    })
                    // sharedUrls is checked first, so a shared URL reports "share" even when its
                    // sourceType is 1.
                    bundle.putString("from", when {
                        info.url in DownloadStore2.sharedUrls -> {
                            "share"
                        }
                        info.sourceType == 1 -> {
                            "web"
                        }
                        else -> {
                            "link"
                        }
                    })
                    context.let {
                        FirebaseAnalytics.getInstance(it).logEvent("ins_download_first_complete", bundle)
                    }
                    k_2.k("ins_download_first_complete", bundle, AppLogger)
                    context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit()
                        .putBoolean("ins_download_first_complete", true).apply()
                }
                when {
                    TimelineCache.isCached(info.url) -> {
                        context?.let {
                            FirebaseAnalytics.getInstance(it).logEvent("storyDown_complete", null)
                        }
                        k_2.k("storyDown_complete", null, AppLogger)
                    }
                    info.url in DownloadStore2.postUrls -> {
                        context?.let {
                            FirebaseAnalytics.getInstance(it).logEvent("postDown_complete", null)
                        }
                        k_2.k("postDown_complete", null, AppLogger)
                        DownloadStore2.postUrls.remove(info.url)
                    }
                    info.url.contains("from=tag") -> {}
                }
                // detailUrls is cleared on every non-retry success, whatever the URL's category.
                DownloadStore2.detailUrls.remove(info.url)
                val bundle = Bundle()
                bundle.putString("type", if (info.mediaType == "video") "video" else "picture")
                bundle.putString("from", if (info.url in DownloadStore2.sharedUrls) "share" else if (info.sourceType == 1) "web" else "link")
                bundle.putString("species", InstagramUrls.classify(info.url)) // 什么时候有？
                AnalyticsLogger.logEvent(context, "ins_download_complete", bundle)
                if (!CookieUtil.isLoggedIn()) {
                    // 未登录的下载成功数
                    AnalyticsLogger.logEvent(context, "nologin_ins_download_complete", null)
                }
                // The task's extras are sent as the event bundle only for these three tags. Other
                // tags add no event.
                if (task.tag == "explore") {
                    AnalyticsLogger.logEvent(context, "explore_download_complete", task.extras)
                } else if (task.tag == "discover") {
                    AnalyticsLogger.logEvent(context, "discover_download_complete", task.extras)
                } else if (task.tag == "trending") {
                    AnalyticsLogger.logEvent(context, "trending_download_complete", task.extras)
                }
                if (task.linkInfoList.size > 1) {
                    val completes = task.linkInfoList.filter {
                        it.endCause == EndCause.COMPLETED.ordinal
                    }.size
                }
            } else {
                // This branch is reached only when no link completed, so "cause" here is always
                // -1.
                val bundle = Bundle()
                bundle.putInt("cause", cause)
                bundle.putString("site", info.url)
                bundle.putString("from", if (info.url in DownloadStore2.sharedUrls) "share" else if (info.sourceType == 1) "web" else "link")
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("ins_download_fail", bundle)
                    k_2.k("ins_download_fail", bundle, AppLogger)
                }
                // Like the other failure events, this one is sent only when a context is
                // available.
                if (TimelineCache.isCached(info.url)) {
                    context?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("storyDown_fail", null)
                        k_2.k("storyDown_fail", null, AppLogger)
                    }
                }
            }
        }
    }
}
