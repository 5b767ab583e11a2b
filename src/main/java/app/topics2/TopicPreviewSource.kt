/*
 * Gives the preview screen the download tasks of one discover page. Only items that have a TaskVO
 * are included, the start index is mapped into that filtered list, and loadMore always returns
 * false without using the callback.
 */
package app.topics2

import app.zenroto.ListResultCallback
import app.zenroto.PreviewItemSource
import bean.TaskVO
import app.topicdata.DiscoverItem

class TopicPreviewSource(
    private val holder: DiscoverAdapter.DiscoverHolder,
    private val items: ArrayList<DiscoverItem>,
    private val startIndex: Int
) : PreviewItemSource() {

    override fun getStartIndex(): Int {
        return if (startIndex == -1) {
            0
        } else {
            // Example: for items A (task), B (no task) and C (task), a tap on C at index 2 counts
            // one task before it, giving index 1 in the loadItems list [A, C].
            items.take(startIndex).count { it.getTaskVO() != null }
        }
    }

    override fun loadItems(): List<TaskVO> {
        val list = ArrayList<TaskVO>()
        items.forEach {
            val task: TaskVO? = it.getTaskVO()
            if (task != null) {
                list.add(task)
            }
        }
        return list
    }

    override fun loadMore(callback: ListResultCallback?): Boolean {
        return false
    }
}
