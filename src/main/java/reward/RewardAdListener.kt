/*
 * Routes one rewarded ad's callbacks back to its RewardDialog. A load refreshes the dialog through
 * updateStatus. An impression logs analytics, adds plusCount reward uses unless the dialog's
 * source is "set", and then runs the dialog's onComplete. Closing or clicking the ad dismisses the
 * dialog.
 */
package reward

import app.ads4.BaseAd
import androidx.activity.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import app.util2.InteropUtils as AdListener
import logging.AppLogger

class RewardAdListener(private val dialog: RewardDialog) : AdListener() {
    override fun onAdLoaded(ad: BaseAd) {
        dialog.updateStatus(isUseInt = false)
    }
    override fun onAdImpression() {
        dialog.context?.apply {
            FirebaseAnalytics.getInstance(this).logEvent(
                "rewardAd_getReward",
                dialog.analyticsBundle
            )
            k_2.k("rewardAd_getReward", dialog.analyticsBundle, AppLogger)
        }
        if (dialog.source != "set") {
            RewardManager.holder.instance.grantReward()
        }
        dialog.onComplete()
    }

    override fun onAdClosed() {
        dialog.dismiss()
    }
    override fun onAdClicked() {
        AppLogger.e(AdFailedLogger)
        // The dismissal is posted to the app's main handler; if App.instance or its handler is
        // null, the dialog stays open.
        App.instance?.mainHandler?.post {
            dialog.dismiss()
        }
    }
}
