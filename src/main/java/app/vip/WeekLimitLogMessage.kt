/*
 * Reports whether the weekly discount is running, read from DiscountManager at the moment the log
 * line is built.
 */
package app.vip

object WeekLimitLogMessage : () -> String {
    override fun invoke(): String {
        return "triggerLimitTime: isInWeekLimit: ${DiscountManager.isWeeklyRunning}"
    }
}
