/*
 * Tracks the current account and a list of distinct tasks. The init block seeds the account
 * LiveData and subscribes to the account and download-task sources. onCleared must remove both
 * observers again. addTasks merges new tasks and reports progress through progressListener.
 */
package listeners

import app.account.AccountManager
import app.account2.UserAccount
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download2.DownloadStore2
import app.batchdownload.ui.SwitchObserver
import bean.TaskVO

class TaskViewModel : ViewModel() {

    /**
     * postValue delivers the current account later on the main thread, not synchronously.
     */
    val taskLiveData = MutableLiveData<UserAccount?>()
    @JvmField
    val taskList = arrayListOf<TaskVO>()
    @JvmField
    var progressListener: ((Int, Int) -> Unit)? = null
    @JvmField
    var completeNum = 0

    private val handler = Handler(Looper.getMainLooper())

    private val accountObserver = SwitchingObserver(this, 0)
    private val taskObserver = SwitchObserver(this, 2)

    /**
     * The message is built only when invoked, so totalNum shows completeNum at logging time.
     */
    class CompleteTaskLog(val isRemove: Boolean,
                          val completedCount: Int,
                          val viewModel: TaskViewModel) : () -> Any? {
        override fun invoke(): Any? {
            return "completeTaskLiveData: isRemove: $isRemove, completeNum: $completedCount, totalNum: ${viewModel.completeNum}"
        }
    }

    init {
        taskLiveData.postValue(AccountManager.curAccount)
        AccountManager.curAccountState.a(accountObserver)
        DownloadStore2.taskLiveData.observeForever(taskObserver)
    }

    override fun onCleared() {
        AccountManager.curAccountState.removeObserver(accountObserver)
        DownloadStore2.taskLiveData.removeObserver(taskObserver)
        super.onCleared()
    }

    fun addTasks(tasks: HashSet<TaskVO>) {
        // The counter resets only when the list is empty; each task not yet listed adds one. With
        // an empty list, adding {a, b} calls the listener with (0, 2); adding {b, c} next gives
        // (0, 3).
        if (taskList.isEmpty()) {
            completeNum = 0
        }
        for (taskVO in tasks) {
            if (!taskList.contains(taskVO)) {
                completeNum++
            }
        }

        // addAll appends only tasks not already in the list.
        taskList.addAll(tasks.filter { !taskList.contains(it) })
        progressListener?.invoke(completeNum - taskList.size, completeNum)
    }
}
