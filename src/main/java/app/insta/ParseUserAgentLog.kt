/*
 * Builds a log message showing the user agent when invoked.
 */
package app.insta

class ParseUserAgentLog(private val userAgent: String) : () -> String {

    override fun invoke(): String = "parse: userAgent: $userAgent"
}
