package app.ads2

/**
 * Which ad placements are switched on, from the remote "advert_show_config" JSON. current holds
 * the config parsed at start-up, or null when the JSON could not be read.
 */
class AdShowConfig {
    var isUseBannerHome = false
    var isUseBannerOther = false
    var isUseNativeExit = false
    var isUseNativePlayer = false
    var isUseNativeHistory = false
    var isUseInterstitialDownload = false
    var isUseInterstitialBack = false

    override fun toString(): String =
        "AdShowConfig(isUseBannerHome=$isUseBannerHome, isUseBannerOther=$isUseBannerOther, " +
            "isUseNativeExit=$isUseNativeExit, isUseNativePlayer=$isUseNativePlayer, " +
            "isUseNativeHistory=$isUseNativeHistory, isUseInterstitialDownload=$isUseInterstitialDownload, " +
            "isUseInterstitialBack=$isUseInterstitialBack)"

    companion object {
        @JvmField
        var current: AdShowConfig? = null
    }
}
