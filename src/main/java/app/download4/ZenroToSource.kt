/*
 * Gives the preview screen one fixed page of tasks and a start position. loadItems reads the list
 * from the holder the fragment filled, and loadMore always returns false, so no further items are
 * asked for.
 */
package app.download4

import app.zenroto.ListResultCallback
import app.zenroto.PreviewItemSource
import bean.TaskVO
import kotlin.jvm.internal.Ref.ObjectRef

class ZenroToSource(
    private val index: Int,
    private val tasksHolder: ObjectRef<List<TaskVO?>?>
) : PreviewItemSource() {
    override fun getStartIndex(): Int {
        val i = index
        // -1 means the tapped task was dropped from the filtered list, so the preview opens at the
        // first item.
        return if (i == -1) 0 else i
    }

    override fun loadItems(): List<TaskVO?>? {
        return tasksHolder.element
    }

    override fun loadMore(callback: ListResultCallback?): Boolean {
        return false
    }
}
