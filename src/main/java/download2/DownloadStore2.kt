/*
 * Process-wide download state shared by the UI and DownloadManager. The url sets tag where a
 * download came from and are read by startDownload for analytics. downloadsLiveData holds the
 * current list, newest first. addTask saves the media and link rows, stamps savePath, posts the
 * task to several holders and prepends it to the list. removeTasks takes tasks out of that list
 * and clears the selection if it was one of them.
 */
package download2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import downloads.db.DownloadInfo as MediaInfo2
import app.observer.ObservableRegistry
import bean.TaskVO
import app.util4.LiveEvent
import com.synerix.android.downloads.db.LinkInfo
import com.synerix.android.downloads.db.MediaInfoDatabase2
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

object DownloadStore2 {
    @JvmField
    val taskLiveData: MutableLiveData<TaskVO> = MutableLiveData<TaskVO>()

    val selectedTask: MutableLiveData<TaskVO?> = MutableLiveData<TaskVO?>()
    val taskEvent: LiveEvent<TaskVO?> = LiveEvent<TaskVO?>()
    val pathLiveData: MutableLiveData<String?> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    val lastTaskLiveData: MutableLiveData<TaskVO?> = MutableLiveData<TaskVO?>()

    val sharedUrls: HashSet<String?> = HashSet()
    val postUrls: HashSet<String?> = HashSet<String?>()
    @JvmField
    val detailUrls: HashSet<String?> = HashSet<String?>()

    val tasksLiveData: MutableLiveData<List<TaskVO>> =
        MutableLiveData<List<TaskVO>>()

    val downloadsLiveData: MutableLiveData<CopyOnWriteArrayList<TaskVO>?> =
        MutableLiveData<CopyOnWriteArrayList<TaskVO>?>()

    /**
     * Holds the list built by addTask while downloadsLiveData.value is still null, since postValue
     * sets the value later on the main thread. Without it, two quick adds would each start an
     * empty list and the first task would be lost.
     */
    private var pendingDownloads: CopyOnWriteArrayList<TaskVO>? = null

    /**
     * true is posted each time a download finishes; App seeds false, which observers ignore.
     */
    val downloadSuccessEvent: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    var savePath: String = ""

    var isLoaded = true

    @JvmStatic
    fun addTask(context: Context, taskVO: TaskVO) {
        val mediaInfo: MediaInfo2 = taskVO.mediaInfo
        mediaInfo.savePath = DownloadStore2.savePath
        DownloadStore2.isLoaded = false
        MediaInfoDatabase2.Companion.getInstance(context).infoDao().insert(mediaInfo)
        for (linkInfo: LinkInfo in taskVO.linkInfoList) {
            MediaInfoDatabase2.Companion.getInstance(context).mediaInfoDao().insert(linkInfo)
        }
        DownloadStore2.taskLiveData.postValue(taskVO)
        // The screens waiting for a link's task (detail, batch lists, profile) watch this one.
        DownloadStore2.lastTaskLiveData.postValue(taskVO)
        val downloadsLiveData = DownloadStore2.downloadsLiveData
        // Serializes adds so concurrent callers build on the same list.
        synchronized(this) {
            var current = downloadsLiveData.value ?: pendingDownloads
            if (current == null) {
                current = CopyOnWriteArrayList()
            }
            pendingDownloads = if (downloadsLiveData.value == null) current else null
            // Index 0 keeps the newest task first.
            current.add(0, taskVO)
            downloadsLiveData.postValue(current)
        }
        val obs = ObservableRegistry.observables[1]
        obs?.let { it ->
            it.setChanged()
            it.notifyObservers(taskVO)
        }
    }

    fun removeTasks(tasks: List<TaskVO>) {
        val downloadsLiveData = DownloadStore2.downloadsLiveData
        var current = downloadsLiveData.value
        if (current == null) {
            current = CopyOnWriteArrayList()
        }
        // Removal uses equals and edits the live list in place before reposting it.
        current.removeAll(tasks.toSet())
        val it: Iterator<TaskVO> = tasks.iterator()
        while (it.hasNext()) {
            val task: TaskVO = it.next()
            if (DownloadStore2.selectedTask.value == task) {
                DownloadStore2.selectedTask.postValue(null)
            }
        }
        // tasksLiveData receives the removed tasks, not the remaining ones.
        DownloadStore2.tasksLiveData.postValue(tasks)
        downloadsLiveData.postValue(current)
    }
}
