/*
 * Builds a log line with DiscountManager's festival-running flag, read when invoked.
 */
package app.vip

class FestivalLimitLogger() : () -> Any {
    override fun invoke(): Any {

        return "triggerLimitTime: isInFestivalLimit: ${DiscountManager.festivalRunning}"
    }
}
