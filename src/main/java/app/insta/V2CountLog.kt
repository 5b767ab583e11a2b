/*
 * When invoked, produces a log message with the post count.
 */
package app.insta

internal class V2CountLog(private val count: Int) : Function0<String> {
    override fun invoke(): String {
        return "InsTimelineV2:: parseFirstPage: count: $count"
    }
}
