package app.dalvalin

/**
 * Lazily built log text for a loaded home banner that is hidden because the user is ad-free.
 */
object BannerAdFreeLog: Function0<String> {
    override fun invoke(): String = "MainT:: showBannerAd onAdLoaded: isAdFree"
}
