/*
 * Formats the bind result and item list as log text, built only when invoked.
 */
package app.personal.list

import app.timeline.TimelineItem

class BindDataLogMessage(
    private val list: List<TimelineItem>?,
    private val isSuccess: Boolean
) : () -> String {
    override fun invoke(): String {
        return "bindData: isSuccess: $isSuccess, list: $list"
    }
}
