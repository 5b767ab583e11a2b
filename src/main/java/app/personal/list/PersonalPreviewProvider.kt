/*
 * Supplies the preview screen with TaskVOs built from a story list, keeping only the stories that
 * yield a task and never loading more.
 */
package app.personal.list

import app.zenroto.ListResultCallback
import app.zenroto.PreviewItemSource
import app.timeline.StoryItem
import bean.TaskVO

class PersonalPreviewProvider(
    private val owner: PersonalAdapter3,
    private val taskList: List<StoryItem>,
    private val startIndex: Int,
) : PreviewItemSource() {

    override fun getStartIndex(): Int {
        // Only stories before startIndex that yield a task are counted, so stories that are
        // skipped don't shift the position.
        return if (startIndex == -1) 0 else taskList.take(startIndex).count { it.getOrCreateTask(owner.dataSource) != null }
    }

    override fun getItems(): List<TaskVO> {
        val list = ArrayList<TaskVO>()
        taskList.forEach {
            it.getOrCreateTask(owner.dataSource)?.let {
                list.add(it)
            }
        }
        return list
    }

    override fun loadMore(callback: ListResultCallback): Boolean {
        return false
    }

}
