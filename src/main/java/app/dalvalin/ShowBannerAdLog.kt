/*
 * Log text NoLoginSection writes before it asks for the home banner.
 */
package app.dalvalin

object ShowBannerAdLog: Function0<String> {
    override fun invoke(): String = "MainT:: showBannerAd: "
}
