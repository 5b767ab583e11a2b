/*
 * Supplies the log message posted when showBannerAd begins its ad checks.
 */
package app.home2

object ShowBannerAdLog : () -> Any {
    override fun invoke(): Any {
        return "MainT:: showBannerAd: "
    }
}
