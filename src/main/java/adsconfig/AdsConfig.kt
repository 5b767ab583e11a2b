package adsconfig

/**
 * Ad settings of the app: placement is the name sent with ad events that have no placement of
 * their own.
 */
object AdsConfig {
    @JvmField
    var placement: String = "app_default"
}
