/*
 * Supplies the log message posted when the deferred banner ad finishes loading.
 */
package app.home2

object BannerAdLoadedLog : () -> Any {
    override fun invoke(): Any {
        return "MainT:: showBannerAd onAdLoaded: "
    }
}
