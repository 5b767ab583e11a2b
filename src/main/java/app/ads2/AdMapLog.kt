package app.ads2

/**
 * Lazily built log text with the ad units registered so far, by placement.
 */
object AdMapLog : () -> Any {
    override fun invoke(): Any = "MainT:: initAd: units=${InterstitialLoader.data.keys}"
}
