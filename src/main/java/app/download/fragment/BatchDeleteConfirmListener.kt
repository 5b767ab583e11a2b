/*
 * Handles a confirmed batch delete of the checked downloads on the current page. It logs the
 * action and collects the checked tasks, showing a progress dialog for large batches. A background
 * coroutine then deletes each task's local files, breakpoints and database rows, and removes the
 * tasks from the store. When sorting by account, it reloads the accounts if the selected account
 * is now marked deleted. Audio tasks are also dropped from the extractor's task map, and the
 * fragment's stopAll is called on every path.
 */
package app.download.fragment

import downloads.db.DownloadInfo as MediaInfo
import app.common.ActionCallback
import app.dialog.ProgressDialog as ProgressDialog3
import app.download.files.DownloadFileUtils.deleteLocalFile
import bean.TaskVO
import logging.AppLogger
import app.util3.runOnMainThread
import com.synerix.android.downloads.db.LinkInfo
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import download.AudioExtractor
import download2.DownloadManager
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.ig.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BatchDeleteConfirmListener(val fragment: DownloadFragment) : ActionCallback {

    override fun onAction() {
        // A detached fragment or one without an activity skips all deletion but still reaches
        // stopAll below.
        if (fragment.isAdded && fragment.activity != null) {
            fragment.context?.let {
                FirebaseAnalytics.getInstance(it)
                    .logEvent("action_file_batch_delete", null)
                androidx.activity.k_2.k("action_file_batch_delete", null, AppLogger)
            }
            val downloads = mutableListOf<TaskVO>()
            // The checked tasks are copied into a separate list, so the coroutine works on a
            // snapshot even if the adapter changes later.
            fragment.currentPage.adapter?.downloads?.let { list ->
                downloads.addAll(list.filter {it.isChecked})
            }
            // The dialog is shown only above 20 items. For example, 21 checked tasks show it and
            // 20 do not.
            if (downloads.size > 20) {
                fragment.context?.let {
                    // The dialog is created once and kept on the fragment, so later batch deletes
                    // reuse it.
                    if (fragment.dialog == null) {
                        fragment.dialog = ProgressDialog3(it, fragment.getString(R.string.deleting), true)
                    }
                    fragment.dialog?.let { dialog ->
                        com.google.android.play.core.appupdate.s_2.T(dialog)
                    }
                }
            }

            val context = fragment.context
            if (context != null) {
                // Runs off the main thread and is not tied to the fragment's lifecycle, so the
                // work continues after the fragment goes away.
                GlobalScope.launch {
                    val dm = DownloadManager.getInstance(context)
                    val mediaInfos = ArrayList<MediaInfo>()
                    val linkInfos = mutableListOf<LinkInfo>()
                    val c = dm.context
                    for (task in downloads) {
                        mediaInfos.add(task.mediaInfo)
                        var links = task.linkInfoList
                        // When a task carries no links, they are loaded from the database by the
                        // task's media key.
                        if (links.isNullOrEmpty()) {
                            links = MediaInfoDatabase2.getInstance(c).mediaInfoDao().getAllBySource(task.mediaInfo.mediaKey)
                        }
                        // A task with no links has no files or breakpoints removed, but its media
                        // row is still deleted below.
                        if (!links.isNullOrEmpty()) {
                            linkInfos.addAll(links)
                            // Audio tasks delete the file at audioUri; every other type deletes
                            // the file at localUri.
                            if (task.mediaInfo.mediaType == "audio") {
                                for (link in links) {
                                    deleteLocalFile(c, link.audioUri)
                                }
                            } else {
                                for (link in links) {
                                    deleteLocalFile(c, link.localUri)
                                }
                            }
                            DownloadManager.deleteBreakpoints(task, links)
                        }
                    }
                    // Rows are deleted in two batch calls after the loop rather than one call per
                    // task.
                    MediaInfoDatabase2.getInstance(c).infoDao().deleteAll(mediaInfos)
                    MediaInfoDatabase2.getInstance(c).mediaInfoDao().deleteAll(linkInfos)
                    DownloadStore2.removeTasks(downloads)
                    // The account list is reloaded on the main thread because this code runs
                    // inside the background coroutine.
                    if (fragment.sortBy == "sort_by_account") {
                        val account = fragment.selectedAccount
                        if (account != null && account.isDeleted) {
                            runOnMainThread {
                                fragment.reloadAccounts()
                            }
                        }
                    }
                }
            }
            // This runs right after the launch without waiting for it, so audio tasks leave the
            // extractor map before their files are deleted.
            downloads.forEach { t ->
                if (t.mediaInfo.mediaType == "audio") {
                    AudioExtractor.tasks.remove(t.mediaInfo.mediaKey)
                }
            }
        }
        fragment.stopAll()
    }
}
