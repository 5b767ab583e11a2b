/*
 * Formats a timeline item being refreshed as log text when invoked.
 */
package app.personal.list

import app.timeline.TimelineItem

class UpdateLogMessage(
    private val item: TimelineItem
) : () -> String {
    override fun invoke(): String {
        return "updateListener: it: $item"
    }
}
