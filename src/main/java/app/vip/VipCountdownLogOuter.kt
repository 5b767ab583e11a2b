/*
 * Formats captured hour, minute and second values into a countdown log line on demand.
 */
package app.vip

class VipCountdownLogOuter(
    private val hours: Long,
    private val minutes: Long,
    private val seconds: Long
) : () -> String {
    override fun invoke(): String {
        return "checkVipState: hour: $hours, minute: $minutes, second: $seconds"
    }
}
