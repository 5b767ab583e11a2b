package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the main screen shared with its binding and click handlers.
 */
class MainViewModel : ViewModel() {
    /** "layout_grid" or "layout_list": how the downloads tab lays out its items. */
    val layoutType = MutableLiveData<String>()

    /** True while the downloads tab's layout menu is open. */
    val uiState = MutableLiveData<Boolean>(false)
}
