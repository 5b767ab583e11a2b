/*
 * Builds satisfy's too-low-download-count log line only when the logger invokes it.
 */
package app.promo

class SatisfyCountLog(
    val owner: FrequencyConfig,
    val downloadCount: Int
) : () -> Any {
    override fun invoke(): Any {
        return "DownloadTT:: satisfy: ${owner.configName} satisfy: $downloadCount < ${owner.downloadCount}, return false"
    }
}
