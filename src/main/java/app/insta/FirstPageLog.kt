/*
 * Builds, when invoked, a log message that reports the page content's length but not its text.
 */
package app.insta

class FirstPageLog(private val content: String) : () -> String {
    override fun invoke(): String {
        return "InsUserId:: parseFirstPage: content.length: ${content.length}"
    }
}
