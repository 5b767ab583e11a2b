/*
 * Log message holder that formats firstDay and difDay when invoked.
 */
package app.common

class ConfigDayLog(val firstDay: Long, val difDay: Long): Function0<String> {
    override fun invoke(): String = "config: firstDay: $firstDay, difDay: $difDay"
}
