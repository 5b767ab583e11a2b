package download2

import android.content.Context
import androidx.lifecycle.u_2
import androidx.lifecycle.v_2
import app.db.MediaInfo2
import app.observer.ObservableRegistry
import bean.TaskVO
import app.util4.LiveEvent
import com.synerix.android.downloads.db.LinkInfo
import com.synerix.android.downloads.db.MediaInfoDatabase2
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

object DownloadStore2 {
    val taskLiveData: v_2<TaskVO> = v_2<TaskVO>()

    val selectedTask: v_2<TaskVO?> = v_2<TaskVO?>()
    val taskEvent: LiveEvent<TaskVO?> = LiveEvent<TaskVO?>()
    val pathLiveData: v_2<String?> = v_2()
    val loadingLiveData: v_2<Boolean?> = v_2()
    val lastTaskLiveData: v_2<TaskVO?> = v_2<TaskVO?>()

    val sharedUrls: HashSet<String?> = HashSet()
    val postUrls: HashSet<String?> = HashSet<String?>()
    val detailUrls: HashSet<String?> = HashSet<String?>()

    val tasksLiveData: u_2<List<TaskVO>> =
        u_2<List<TaskVO>>()

    val downloadsLiveData: u_2<CopyOnWriteArrayList<TaskVO>?> =
        u_2<CopyOnWriteArrayList<TaskVO>?>()

    var savePath: String = ""

    var isLoaded = true

    /**
     * Stamps the current savePath on the media row before it is stored. Each link row is then
     * inserted one by one.
     */
    fun addTask(context: Context, taskVO: TaskVO) {
        val mediaInfo: MediaInfo2 = taskVO.mediaInfo
        mediaInfo.savePath = DownloadStore2.savePath
        DownloadStore2.isLoaded = false
        MediaInfoDatabase2.Companion.getInstance(context).infoDao().insert(mediaInfo)
        for (linkInfo: LinkInfo in taskVO.linkInfoList) {
            MediaInfoDatabase2.Companion.getInstance(context).mediaInfoDao().insert(linkInfo)
        }
        DownloadStore2.taskLiveData.k(taskVO)
        val downloadsLiveData = DownloadStore2.downloadsLiveData
        var current = downloadsLiveData.d()
        if (current == null) {
            // Starts an empty list when nothing has been published yet.
            current = CopyOnWriteArrayList()
        }
        // New tasks go to index 0, so the list runs newest first.
        current.add(0, taskVO)
        downloadsLiveData.k(current)
        // Observers in slot 1 are told only when that slot is filled.
        val obs = ObservableRegistry.observables[1]
        obs?.let { it ->
            it.setChanged()
            it.notifyObservers(taskVO)
        }
    }

    /**
     * Matching uses TaskVO equality, and tasks not in the list are ignored. The selection is
     * cleared when it is one of the removed tasks.
     */
    fun removeTasks(tasks: List<TaskVO>) {
        val downloadsLiveData = DownloadStore2.downloadsLiveData
        var current = downloadsLiveData.d()
        if (current == null) {
            current = CopyOnWriteArrayList()
        }
        current.removeAll(tasks.toSet())
        val it: Iterator<TaskVO> = tasks.iterator()
        while (it.hasNext()) {
            val task: TaskVO = it.next()
            if (DownloadStore2.selectedTask.d() == task) {
                DownloadStore2.selectedTask.k(null)
            }
        }
        // Publishes the removed tasks, not the ones that remain.
        DownloadStore2.tasksLiveData.k(tasks)
        downloadsLiveData.k(current)
    }
}
