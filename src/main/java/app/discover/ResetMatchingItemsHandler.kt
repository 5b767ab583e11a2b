package app.discover

import androidx.lifecycle.Observer
import bean.TaskVO

/**
 * Tasks were removed from the download list: each explore tile holding one of them drops its task
 * and is redrawn, so it can be downloaded again.
 */
class ResetMatchingItemsHandler(private val fragment: ExploreFragment) : Observer<List<TaskVO>> {
    override fun onChanged(value: List<TaskVO>) {
        for (task in value) {
            val item = fragment.items.firstOrNull { it.task?.mediaInfo?.mediaId == task.mediaInfo.mediaId } ?: continue
            item.task = null
            fragment.adapter?.refreshItem(item)
        }
    }
}
