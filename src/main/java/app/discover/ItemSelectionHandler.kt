package app.discover

import androidx.lifecycle.Observer
import bean.TaskVO

/**
 * A download task changed: the explore tile holding the same media is redrawn; other tasks are
 * ignored.
 */
class ItemSelectionHandler(private val fragment: ExploreFragment) : Observer<TaskVO?> {
    override fun onChanged(value: TaskVO?) {
        val task = value ?: return
        val item = fragment.items.firstOrNull { it.task?.mediaInfo?.mediaId == task.mediaInfo.mediaId } ?: return
        item.task = task
        fragment.adapter?.refreshItem(item)
    }
}
