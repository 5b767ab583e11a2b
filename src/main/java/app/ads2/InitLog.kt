package app.ads2

/**
 * Lazily built log text for the start of ad setup on the main screen.
 */
object InitLog : () -> Any {
    override fun invoke(): Any = "MainT:: initAd: isAdLoading=${InterstitialLoader.isAdLoading}"
}
