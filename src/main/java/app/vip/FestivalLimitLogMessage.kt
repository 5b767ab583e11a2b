/*
 * Formats the festival config, which may be null, into a log line on demand.
 */
package app.vip

class FestivalLimitLogMessage(
    private val config: FestivalDiscountConfig?
) : () -> String {
    override fun invoke(): String {
        return "triggerLimitTime: festivalLimitTimeConfig: $config"
    }
}
