/*
 * Lazily builds the startStoriesParser log line for a redirect URL.
 */
package app.soldedex

class RedirectUrlLog(private val redirectUrl: String) : Function0<Any> {

    override fun invoke(): Any {
        return "SoldeDex:: startStoriesParser: redirectUrl: $redirectUrl"
    }
}
