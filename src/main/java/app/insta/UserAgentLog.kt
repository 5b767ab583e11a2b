/*
 * Builds a log message with the user agent each time it is invoked.
 */
package app.insta

class UserAgentLog(private val userAgent: String) : () -> String {

    override fun invoke(): String = "parse: userAgent: $userAgent"
}
