/*
 * When invoked, produces a log message with the content string's length.
 */
package app.insta

internal class ContentLengthLog(private val content: String) : Function0<String> {
    override fun invoke(): String {
        return "InsTimelineV2:: parseFirstPage: content.length: ${content.length}"
    }
}
