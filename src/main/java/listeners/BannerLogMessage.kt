/*
 * Lazy log-message supplier that returns the fixed banner display text.
 */
package listeners

object BannerLogMessage : () -> String {
    override fun invoke(): String {
        return "MainT:: showBannerAd: "
    }
}
