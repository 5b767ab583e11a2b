package app.ads2

import android.content.Context
import app.ads4.AdManager
import interstitial.AdManager as AdRules

/**
 * Runs once the ad SDK has started: for users who see ads, the app-open ad is loaded unless one
 * is already ready.
 */
class AdPrepareCheck(private val context: Context) : () -> Unit {
    override fun invoke() {
        if (AdRules.isAdFree()) return
        val openAd = AdManager.getAd("app_open_ad_id", null)
        if (openAd == null || !openAd.isReady) {
            AdManager.prepare("app_open_ad_id")
        }
    }
}
