/*
 * Formats the weekly limit-time config, which may be null, into a log line on demand.
 */
package app.vip

class WeeklyLimitLogMessage(
    private val config: LimitTimeConfig?
) : () -> String {
    override fun invoke(): String {
        return "triggerLimitTime: weeklyLimitTimeConfig: $config"
    }
}
