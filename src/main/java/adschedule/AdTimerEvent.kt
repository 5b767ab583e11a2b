package adschedule

/**
 * Lazily built log text with the time passed since the last interstitial was shown.
 */
class AdTimerEvent(private val elapsedMillis: Long) : () -> Any {
    override fun invoke(): Any = "BaseInterstitialAd:: elapsed since last show: ${elapsedMillis}ms"
}
