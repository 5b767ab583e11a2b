/*
 * Holds live data for the recommend screen. The first kind is the first non-audio download tagged
 * link_download, and the second is the store's selected task when it equals that download. The
 * third is the current account. The link task is worked out again each time the store's download
 * list or task data emits. The account observer is removed in onCleared.
 */
package app.dalvalin

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountManager
import app.account2.UserAccount
import bean.TaskVO
import download2.DownloadStore2

class RecommendViewModel : ViewModel() {
  val linkDownloadTask = MediatorLiveData<TaskVO?>()
  val currentTask = MediatorLiveData<TaskVO?>()
  val progressEvents = MediatorLiveData<UserAccount?>()

  // Kind 0 posts each account change to progressEvents.
  private val accountEventListener = ObserverAdapter(this, 0)

  init {
    refreshLinkDownloadTask()
    // Seeds the current account before any change arrives.
    progressEvents.postValue(AccountManager.curAccount)
    AccountManager.curAccountState.a(accountEventListener)
    linkDownloadTask.addSource(DownloadStore2.downloadsLiveData) {
      refreshLinkDownloadTask()
    }
    linkDownloadTask.addSource(DownloadStore2.selectedTask) {
      // Compares against the last value that was set; because postValue applies later, a link task
      // just worked out may not be visible here yet.
      if (it == linkDownloadTask.value) {
        currentTask.postValue(it)
      }
    }
    linkDownloadTask.addSource(DownloadStore2.taskLiveData) {
      refreshLinkDownloadTask()
    }
  }

  override fun onCleared() {
    AccountManager.curAccountState.removeObserver(accountEventListener)
    super.onCleared()
  }

  fun refreshLinkDownloadTask() {
    var previous: TaskVO? = null
    val allTasks = DownloadStore2.downloadsLiveData.value
    // A null or empty list, or one with no match, yields null, and posting it clears the link
    // task.
    previous = allTasks?.firstOrNull {
      it.mediaInfo.mediaType != "audio" && it.tag == "link_download"
    }
    linkDownloadTask.postValue(previous)
  }
}
