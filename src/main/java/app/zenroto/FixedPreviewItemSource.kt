package app.zenroto

import bean.TaskVO

/**
 * A fixed list of tasks that never loads more. A start index of -1 (the task was not found)
 * opens the first task.
 */
class FixedPreviewItemSource(private val index: Int, private val tasks: List<TaskVO>) : PreviewItemSource() {

    override fun getStartIndex(): Int = if (index == -1) 0 else index

    override fun loadItems(): List<TaskVO> = tasks

    override fun loadMore(callback: ListResultCallback?): Boolean = false
}
