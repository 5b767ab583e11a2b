/*
 * Formats an end-cursor log message; a null cursor prints as null.
 */
package app.insta

class TimelineEndCursorLog(private val endCursor: String?) : () -> String {

    override fun invoke(): String = "InsTimelineV2:: parseUserTimeline: endCursor: $endCursor"
}
