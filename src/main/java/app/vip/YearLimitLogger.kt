/*
 * Builds a log line with DiscountManager's year-running flag, read when invoked.
 */
package app.vip

class YearLimitLogger() : () -> Any {
    override fun invoke(): Any {

        return "triggerLimitTime: isInYearLimit: ${DiscountManager.yearRunning}"
    }
}
