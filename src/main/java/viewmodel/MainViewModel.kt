package viewmodel

import androidx.lifecycle.MutableLiveData
import observers.DrawerHandler

/**
 * State of the main screen shared with its binding and click handlers.
 */
class MainViewModel : DrawerHandler() {
    /** "layout_grid" or "layout_list": how the downloads tab lays out its items; the same data as displayType. */
    @JvmField
    val layoutType: MutableLiveData<String> = displayType

    /** True while the downloads tab's layout menu is open. */
    val uiState = MutableLiveData<Boolean>(false)
}
