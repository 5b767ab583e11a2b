/*
 * Builds a log line from the hour, minute and second given at construction.
 */
package app.vip

class VipStateLogger(
    private val hour: Long,
    private val minute: Long,
    private val second: Long
) : () -> Any {
    override fun invoke(): Any {

        return "checkVipState: hour: $hour, minute: $minute, second: $second"
    }
}
