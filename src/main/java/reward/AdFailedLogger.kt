/*
 * Returns a fixed log text, passed to AppLogger.e as a lazy message.
 */
package reward

object AdFailedLogger : Function0<String> {
    override fun invoke(): String {
        return "onAdFailedToLoad: "
    }
}
