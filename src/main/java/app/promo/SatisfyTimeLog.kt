/*
 * Formats satisfy's time-check result as a log line, deferring string building until the logger
 * invokes it.
 */
package app.promo

class SatisfyTimeLog(
    val owner: FrequencyConfig,
    val diffMillis: Long,
    val intervalMillis: Long,
    val timeUp: Boolean
) : () -> Any {
    override fun invoke(): Any {
        return "DownloadTT:: satisfy: ${owner.configName} satisfy: diff=$diffMillis, interval=$intervalMillis,timeUp=$timeUp"
    }
}
