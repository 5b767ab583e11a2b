package sdk

import com.vungle.warren.utility.b0_2

/**
 * What the privacy and ads layer asks of the app: its name, the data officer's name, whether
 * GDPR handling applies, the ads configuration, and the screen and ad events it is told about.
 */
interface AppInfoProvider {
    fun onInit()

    fun isGdprApplicable(): Boolean

    fun getUserName(): String

    fun createAdsConfig(): b0_2

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun getAppName(): String

    fun onAdShown()

    fun onAdClicked()

    fun onAdClosed()

    fun onAdLoaded()

    fun onAdFailed()
}
