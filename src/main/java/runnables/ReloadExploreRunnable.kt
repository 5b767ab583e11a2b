package runnables

import app.discover.ExploreFragment
import app.insta.model.InsPostData
import explore.ExploreShowData

/**
 * Posted to the main thread when an explore reload finishes. kind picks the branch.
 */
class ReloadExploreRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Kind 12: a fetched list replaces the grid's items; a failed fetch (null) keeps them.
            // The loading row goes away, and the failure view shows while the grid is empty. A
            // fetched list shows from its top.
            12 -> {
                val fragment = target as ExploreFragment
                val list = arg as List<InsPostData>?
                fragment.isLoading = false
                fragment.setLoadingMore(false)
                if (list != null) {
                    fragment.items.clear()
                    fragment.itemKeys.clear()
                    fragment.items.addAll(ExploreShowData.ShowDataFactory().buildShowDataList(list, fragment.itemKeys))
                }
                fragment.setLoadFailed(fragment.items.isEmpty())
                fragment.updateAdapter()
                if (list != null) fragment.scrollToTop()
            }
        }
    }
}
