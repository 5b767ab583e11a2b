/*
 * Lazily supplies the log line reporting a timeline page's end cursor.
 */
package app.insta

class TimelineEndCursorLog2(val endCursor: String) : (() -> Any) {
    override fun invoke(): Any = "InsTimeline:: parseUserTimeline: endCursor: $endCursor"
}
