package app.zenroto

/**
 * Fixed text for a preview whose banner is not shown.
 */
object ShowNativeAdFailedLog : () -> Any {
    override fun invoke(): Any = "ZenroToActivityTT:: showNativeAd: no ad, banner removed"
}
