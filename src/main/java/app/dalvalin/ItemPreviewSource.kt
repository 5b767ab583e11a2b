/*
 * A preview source over a fixed list of timeline items. It offers only the items that yield a task
 * and has no further pages.
 */
package app.dalvalin

import app.zenroto.ListResultCallback
import app.zenroto.PreviewItemSource
import bean.TaskVO
import app.timeline.TimelineItem

class ItemPreviewSource(
    private val owner: RecommendPostController,
    private val items2: ArrayList<TimelineItem>,
    private val index: Int
) : PreviewItemSource() {

    override fun loadItems(): List<TaskVO> {
        return items2.mapNotNullTo(ArrayList()) { it.getOrCreateTask() }
    }

    override fun loadMore(callback: ListResultCallback): Boolean {
        return false
    }

    override fun getStartIndex(): Int {
        // Maps the tapped position into the filtered list. For example, with items A, B without a
        // task, and C, index 2 counts one earlier task, so C starts at 1.
        return if (index == -1) 0 else items2.take(index).count { it.getOrCreateTask() != null }
    }
}
