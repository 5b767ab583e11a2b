/*
 * Builds a one-line trigger log on demand from three values captured at construction and the
 * first-day flag, which is read from DiscountManager at that moment.
 */
package app.vip

class DayRecordLogMessage(
    private val dayRecord: Int,
    private val difDay: Long,
    private val todayMillis: Long,
    private val isCheckRestart: Boolean
) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("triggerLimitTime: ")
            append("dayRecord: $dayRecord, ")
            append("isCheckRestart: $isCheckRestart, ")
            append("isFirstDayFirstOpen: ${DiscountManager.isFirstDayFirstOpen}, ")
            append("difDay: $difDay, ")
            append("todayMillis: $todayMillis")
        }
    }
}
