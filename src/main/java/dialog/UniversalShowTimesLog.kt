package dialog

/**
 * Log message with the campaign day and how often the universal dialog was shown on it.
 */
internal class UniversalShowTimesLog(private val dayHasPassed: Long, private val showTimes: Int) : () -> String {
    override operator fun invoke(): String {
        return "showUniversalDialog: dayHasPassed: $dayHasPassed, showTimes: $showTimes"
    }
}
