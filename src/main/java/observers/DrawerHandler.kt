package observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the main screen's drawer and downloads header, read by the main binding. The main
 * screen's view model is one of these, so the binding's handler is that view model.
 */
open class DrawerHandler : ViewModel() {
    /** How many downloads are selected; the header shows the count while it is above 0. */
    @JvmField
    val selectedCount = MutableLiveData<Int>()

    /** "layout_grid" or "layout_list": how the downloads tab lays out its items. */
    @JvmField
    val displayType = MutableLiveData<String>()

    /** True while the header's bottom line is shown. */
    @JvmField
    val headBottomVisible = MutableLiveData<Boolean>()

    /** True while the downloads tab is in select mode. */
    @JvmField
    val selectMode = MutableLiveData<Boolean>(false)

    /** The drawer's own last reported open state. */
    @JvmField
    var drawerOpen = false

    /** Keeps the published drawer state true while set, even when the drawer reports closed. */
    @JvmField
    var forceOpen = false

    /** Published drawer state: drawerOpen or forceOpen. */
    @JvmField
    val drawerState = MutableLiveData<Boolean>()
}
