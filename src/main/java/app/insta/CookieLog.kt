package app.insta

/**
 * Deferred log message that records only whether the cookie is empty.
 */
class CookieLog(private val cookie: String) : () -> String {

    // The cookie value itself is kept out of the log message
    override fun invoke(): String =
        "parse: cookie: ${if (cookie.isEmpty()) "<empty>" else "<redacted>"}"
}
