/*
 * Constant lazy log message emitted just before an interstitial shows.
 */
package app.download.fragment

val InterstitialShowLog: () -> Any = {
    "Advert:: showInterstitialAds: show !!"
}
