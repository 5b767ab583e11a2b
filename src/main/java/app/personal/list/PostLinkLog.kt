package app.personal.list

import app.timeline.TimelineItem
import bean.TaskVO

/**
 * Log line for a retry tap on a grid item, built only when the logger invokes it.
 */
class PostLinkLog(
    private val item: TimelineItem,
    private val task: TaskVO
) : () -> String {
    override fun invoke(): String {
        return "postLink: item: ${item.key}, task: $task"
    }
}
