/*
 * Constant log message about skipping interstitials for premium or no-download states.
 */
package app.download.fragment

val InterstitialPremiumLog: () -> Any = {
    "Advert:: showInterstitialAds: isPremium or some ad in isPremiumOrNoDownload"
}
