/*
 * Deferred log line that pairs a config's lastShowKey with a given timestamp.
 */
package app.promo

class SaveIntervalLog(
    val owner: FrequencyConfig,
    val now: Long
) : () -> Any {
    override fun invoke(): Any {
        return "DownloadTT:: save: IntervalTriggerStrategy.save: [${owner.lastShowKey}]->$now"
    }
}
