/*
 * Rebinds the given task to its view holder each time it is invoked.
 */
package app.download4

import bean.TaskVO

class ItemRefreshAction(
    private val holder: TaskViewHolder,
    private val task: TaskVO
) : () -> Unit {
    override fun invoke() {
        holder.bindTask(task)
    }
}
