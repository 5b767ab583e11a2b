/*
 * One adapter row: either a task, or an ad entry whose item is null.
 */
package app.download4

import bean.TaskVO

class ListItem(
    @JvmField val item: TaskVO?,
    val isAd: Boolean
)
