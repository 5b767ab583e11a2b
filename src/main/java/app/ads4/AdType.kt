package app.ads4

/**
 * Ad formats the ad factories can create.
 */
enum class AdType {
    UNKNOWN,
    INTERSTITIAL,
    APP_OPEN,
    REWARDED,
    NATIVE,
    BANNER
}
