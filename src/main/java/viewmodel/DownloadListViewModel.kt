package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * One downloads page (video, photo or audio, given by insType). itemCount is how many tasks the
 * page lists; the layout shows the list when it is above 0 and the empty view at 0.
 */
class DownloadListViewModel(val insType: String) : ViewModel() {
    @JvmField
    val itemCount = MutableLiveData<Int>(0)
}
