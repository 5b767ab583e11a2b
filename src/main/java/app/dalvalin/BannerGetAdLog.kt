/*
 * Log text NoLoginSection writes when the banner is ready immediately.
 */
package app.dalvalin

object BannerGetAdLog : Function0<String> {
    override fun invoke(): String = "MainT:: showBannerAd: getAd"
}
