/*
 * Supplies the log message posted when a ready home banner ad is obtained.
 */
package app.home2

object BannerAdFetchLog : () -> Any {
    override fun invoke(): Any {
        return "MainT:: showBannerAd: getAd"
    }
}
