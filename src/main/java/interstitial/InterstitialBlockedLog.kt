/*
 * Builds the log line saying an interstitial was skipped during an active reward.
 */
package interstitial

/**
 * The text is built only when the lambda is invoked.
 */
val InterstitialBlockedLog: () -> Any = {
    "Advert:: showInterstitialAds: reward active, interstitial skipped"
}
