/*
 * Builds a log message that reports the captured network connection state.
 */
package app.home2

class NetworkStatusLog(
    private val connected: Boolean
) : () -> Any {
    override fun invoke(): Any {
        return "Browser:: updateNetworkStatus: connected: $connected"
    }
}
