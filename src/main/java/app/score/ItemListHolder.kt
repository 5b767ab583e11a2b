/*
 * Serves a fixed task list from index 0; loadMore returns false without calling back.
 */
package app.score

import bean.TaskVO
import app.zenroto.ListResultCallback
import app.zenroto.PreviewItemSource

class ItemListHolder(private val items: ArrayList<TaskVO>) : PreviewItemSource() {
    override fun getItems(): List<TaskVO> = items

    override fun getStartIndex(): Int = 0

    override fun loadMore(callback: ListResultCallback): Boolean = false
}
