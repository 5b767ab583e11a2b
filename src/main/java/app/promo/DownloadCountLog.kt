/*
 * Supplies a fixed log message, built only when the logger invokes it.
 */
package app.promo

object DownloadCountLog : () -> String {
    override fun invoke(): String {
        return "DownloadTT:: onDownloadFinish: 下载数量未更新"
    }
}
