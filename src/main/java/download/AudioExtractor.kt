/*
 * Turns downloaded videos into separate audio tasks. extractAudio builds an audio key from a
 * task's source link and a video's local uri, checks the in-memory state map, registers a new
 * audio task in DownloadStore2 and hands it to runExtraction. runExtraction marks the entry
 * running and picks a target uri. On an IO coroutine it then copies the video into a temp dir,
 * pulls out the audio and writes it to that uri, recording done or failed in the map, the task's
 * end causes and the database. The readiness checks combine that map with a search of stored
 * downloads for a task that already carries an audio uri.
 */
package download

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.k_2
import com.synerix.android.downloads.db.LinkInfo
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.liulishuo.okdownload.core.cause.EndCause
import app.common.SpUtils
import download2.DownloadStore2
import downloads.db.DownloadInfo
import app.download.files.MimeTypeUtils
import app.download.files.SaveDirectory
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import media.MediaUtils
import bean.TaskVO

object AudioExtractor {

    // Extraction state by audio key: 4097 = running, 4098 = failed, 4099 = done
    val tasks = ConcurrentHashMap<String, ExtractResult>()

    fun extractAudio(
        task: TaskVO?,
        localUri: String?,
        toastRes: Int = R.string.complete_extract,
        callback: ((Boolean, TaskVO?) -> Unit)? = null
    ) {
        // Set before the key check, so it is stored even when nothing gets extracted.
        App.instance?.applicationContext?.let { SpUtils.putBoolean2(it, "is_have_extract_done", true) }

        // A null source link or uri gives no key, and the call returns with no toast and no
        // callback.
        val key = buildAudioKey(task?.mediaInfo?.sourceLink, localUri) ?: return

        val existing = tasks[key]
        // Only 4099 and 4097 end the call here; a missing or 4098 entry falls through, so a failed
        // extraction is retried.
        if (existing?.code == 4099) {
            showToast(App.instance!!, toastRes)
            callback?.invoke(true, null)
            return
        } else if (existing?.code == 4097) {
            showToast(App.instance!!, R.string.extracting)
            callback?.invoke(false, null)
            return
        } else {
            showToast(App.instance!!, R.string.start_extract)
        }

        val linkList = ArrayList<LinkInfo>()
        val info = task?.mediaInfo?.let {
            // The audio key is the first DownloadInfo argument and the type is "audio"; the other
            // values are copied from the source media info.
            DownloadInfo(
                key,
                it.username,
                it.fullName,
                it.userId,
                it.profilePicUrl,
                it.caption,
                it.thumbnail,
                it.takenAtTimestampInSeconds,
                System.currentTimeMillis(),
                "audio",
                0L,
                -1,
                0,
                null
            )
        }

        // Only the first link whose localUri matches is used, so the new task has at most one
        // link; its url gets the audio_prefix_ prefix and its source is the audio key.
        val linkInfo = task?.linkInfoList?.firstOrNull { it.localUri == localUri }
        if (linkInfo != null) {
            val builder = LinkInfo.Builder()
            builder.displayUrl = linkInfo.displayUrl ?: ""
            builder.url = "audio_prefix_${linkInfo.url}"
            builder.source = key
            builder.type = "audio"
            // Not null here: buildAudioKey returned a key only for a non-null localUri, and this
            // link's localUri equals it.
            builder.localUri = linkInfo.localUri!!
            linkList += LinkInfo(builder)
        }

        // With no media info or no matching link, nothing is stored or started and the callback is
        // not called, although the start toast was already shown.
        if (info != null && linkList.isNotEmpty()) {
            val newTask = TaskVO(info, linkList)
            DownloadStore2.addTask(App.instance!!, newTask)
            runExtraction(newTask, toastRes, callback)
        }
    }

    fun extractVideos(task: TaskVO?) {
        // Non-video links and videos that already pass isVideoExtracted are skipped; each
        // remaining video shows its own toasts.
        task?.linkInfoList?.forEach { link ->
            if (link.type == "video" && !isVideoExtracted(task, link)) {
                extractAudio(task, link.localUri)
            }
        }
    }

    fun findReadyAudio(task: TaskVO?, localUri: String?): TaskVO? {
        val key = buildAudioKey(task?.mediaInfo?.sourceLink, localUri)
        if (task?.mediaInfo?.sourceLink == null) return null
        // Returns the first stored task whose sourceLink equals the audio key and whose first link
        // has a non-empty audioUri, or null when the list has no value or nothing matches.
        return DownloadStore2.downloadsLiveData.value?.firstOrNull { otherTask ->
            if (otherTask.mediaInfo.sourceLink != key) return@firstOrNull false
            val audioUri = otherTask.linkInfoList.getOrNull(0)?.audioUri
            !audioUri.isNullOrEmpty()
        }
    }

    fun buildAudioKey(link: String?, uri: String?): String? {
        if (link == null || uri == null) return null
        return "audio_prefix__${link}_$uri"
    }

    @JvmStatic
    fun isVideoExtracted(task: TaskVO?, link: LinkInfo?): Boolean {
        val key = buildAudioKey(task?.mediaInfo?.sourceLink, link?.localUri)
        // True for a 4099 entry or a matching stored audio task; a running or failed entry on its
        // own gives false.
        return key?.let { tasks[it] }?.code == 4099 || findReadyAudio(task, link?.localUri) != null
    }

    /**
     * Applies the same test as isVideoExtracted to a raw localUri instead of a LinkInfo.
     */
    fun isAudioReady(task: TaskVO?, localUri: String?): Boolean {
        val key = buildAudioKey(task?.mediaInfo?.sourceLink, localUri)
        return key?.let { tasks[it] }?.code == 4099 || findReadyAudio(task, localUri) != null
    }

    fun allVideosExtracted(task: TaskVO?): Boolean {
        // A task without video gives false; a task with one image and two videos gives true only
        // when both videos pass, because non-video links are ignored.
        return task?.hasVideo() == true && task.linkInfoList.all { link ->
            link.type != "video" || isVideoExtracted(task, link)
        }
    }

    fun runExtraction(task: TaskVO, toastRes: Int, callback: ((Boolean, TaskVO?) -> Unit)?) {
        // The first link's localUri is the video to read; if it is missing or empty, the callback
        // gets true with a null task and no state entry is created.
        val uri = task.linkInfoList.getOrNull(0)?.localUri?.takeIf { it.isNotEmpty() } ?: kotlin.run {
            callback?.invoke(true, null)
            return
        }

        // Marking the entry running before the coroutine starts makes a repeated extractAudio for
        // the same key report that it is still extracting.
        tasks[task.mediaInfo.sourceLink!!] = ExtractResult(task.mediaInfo.sourceLink!!, 4097, "", "")

        // The timestamp keeps names distinct across runs; for example, title "clip" and time 12345
        // give "clip12345".
        val fileName = task.mediaInfo.title + System.currentTimeMillis()
        // On API 29 and up the uri from MimeTypeUtils.insertMediaUri is used, falling back to a
        // cache-dir file, and neither gets an extension; older versions write an .mp3 into the
        // save directory.
        val saveUri = if (Build.VERSION.SDK_INT >= 29) {
            val path = buildString {
                append(App.instance?.externalCacheDir?.absolutePath)
                append(File.separator)
                append(fileName)
            }
            MimeTypeUtils.insertMediaUri(App.instance!!, fileName, "audio") ?: Uri.fromFile(File(path))
        } else {
            val dir = SaveDirectory.getSaveDirectory(App.instance!!)
            Uri.fromFile(File(dir, "$fileName.mp3"))
        }

        // The target uri is stored on the first link before extraction begins.
        task.linkInfoList[0].audioUri = saveUri.toString()

        GlobalScope.launch(Dispatchers.IO) {
            val context = App.instance!!
            // Copy the video to a fresh temp dir, pull the audio track out and write it to the target uri
            val result: Uri? = synchronized(MediaUtils) {
                // Each run wipes the shared temp dir first, so holding the MediaUtils lock keeps
                // runs from deleting each other's files.
                MediaUtils.getTempDir(context)?.deleteRecursively()
                MediaUtils.getTempDir(context)?.mkdirs()
                val videoFile = if (uri.isNotEmpty()) MediaUtils.copyToFile(context, Uri.parse(uri)) else null
                val audioFile = videoFile?.let {
                    // Extraction exceptions are reported to Crashlytics and become a null result,
                    // which takes the failure branch.
                    try {
                        MediaUtils.extractAudio(context, it.absolutePath)
                    } catch (e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        null
                    }
                }
                // The result is null if the copy, the extraction or the final write yields null.
                audioFile?.let { MediaUtils.copyToUri(context, saveUri, it) }
            }
            if (result != null) {
                FirebaseAnalytics.getInstance(App.instance!!).logEvent("extraction_success", null)
                k_2.k("extraction_success", null, AppLogger)

                // Updates happen only if the state entry exists; selectedTask uses postValue
                // because this code runs off the main thread.
                tasks[task.mediaInfo.sourceLink!!]?.apply {
                    code = 4099
                    this.uri = result.toString()
                    task.mediaInfo.endCause = EndCause.COMPLETED.ordinal
                    task.linkInfoList.getOrNull(0)?.apply {
                        endCause = EndCause.COMPLETED.ordinal
                        MediaInfoDatabase2.getInstance(App.instance!!)
                            .mediaInfoDao().update(this)
                        MediaInfoDatabase2.getInstance(App.instance!!)
                            .infoDao().update(task.mediaInfo)
                        DownloadStore2.selectedTask.postValue(task)
                    }
                    // Toasts go to the main dispatcher, while the callback runs on the IO thread.
                    GlobalScope.launch(Dispatchers.Main) { showToast(App.instance!!, toastRes) }
                    callback?.invoke(true, task)
                    // Skips the final callback, so a success calls back once, with the task.
                    return@launch
                }
            } else {
                FirebaseAnalytics.getInstance(App.instance!!).logEvent("extraction_fail", null)
                k_2.k("extraction_fail", null, AppLogger)

                tasks[task.mediaInfo.sourceLink!!]?.apply {
                    code = 4098
                    this.uri = ""
                    task.mediaInfo.endCause = EndCause.ERROR.ordinal
                    task.linkInfoList.getOrNull(0)?.apply {
                        endCause = EndCause.ERROR.ordinal
                        MediaInfoDatabase2.getInstance(App.instance!!)
                            .mediaInfoDao().update(this)
                        MediaInfoDatabase2.getInstance(App.instance!!)
                            .infoDao().update(task.mediaInfo)
                        DownloadStore2.selectedTask.postValue(task)
                    }
                    GlobalScope.launch(Dispatchers.Main) { showToast(App.instance!!, R.string.extract_fail) }
                }
            }
            // Reached after a failure, or after a success whose entry was missing; in both cases
            // the callback gets true with a null task.
            callback?.invoke(true, null)
        }
    }

    private fun showToast(context: Context, resId: Int) {
        // No toast is shown for an Activity that is finishing; any other context gets one.
        if (context !is Activity || !context.isFinishing) {
            val toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
            s_2.U(toast)
        }
    }
}
