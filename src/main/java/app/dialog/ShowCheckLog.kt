/*
 * Formats a log line with the day difference and today's show count given at construction.
 */
package app.dialog

class ShowCheckLog(private val difDay: Long, private val todayShowTimes: Int) :
    () -> String {
    override fun invoke(): String {
        return "checkToShow: difDay: $difDay, todayShowTimes: $todayShowTimes"
    }
}
