/*
 * Formats the yearly limit-time config, which may be null, into a log line on demand.
 */
package app.vip

class YearLimitLogMessage(
    private val config: LimitTimeConfig?
) : () -> String {
    override fun invoke(): String {
        return "triggerLimitTime: yearLimitTimeConfig: $config"
    }
}
