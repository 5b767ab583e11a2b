/*
 * Supplies the preview screen with the download tasks of a timeline's items, skipping items that
 * yield no task; it serves one fixed list and never loads more.
 */
package app.personal.list

import app.zenroto.ListResultCallback
import app.zenroto.PreviewItemSource
import bean.TaskVO
import app.timeline.TimelineItem

class PreviewDataSource(
    private val viewHolder: PersonalViewHolder,
    private val items6: ArrayList<TimelineItem>,
    private val index: Int
) : PreviewItemSource() {
    override fun getStartIndex(): Int {
        // Counts the task-bearing items before index so the start matches the filtered list; for
        // example, items [task, none, task, task] with index 3 give 2.
        return if (index == -1) 0 else items6.take(index).count { it.getOrCreateTask() != null }
    }

    override fun loadItems(): List<TaskVO> {
        return items6.mapNotNull {
            val last = it.getOrCreateTask()
            if (last != null) last else null
        }
    }

    override fun loadMore(callback: ListResultCallback): Boolean {
        return false
    }
}
