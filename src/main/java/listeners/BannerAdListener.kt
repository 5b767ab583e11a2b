/*
 * Handles a banner ad's load callback for the login policy view. If the host activity is already
 * destroyed, it does nothing. If the user is ad-free, it drops the bottom ad slot instead of
 * showing the ad. Otherwise it logs a home banner impression and shows the ad in the given
 * container.
 */
package listeners

import android.widget.FrameLayout
import app.ads4.BaseAd
import interstitial.AdManager
import app.insta.isActivityDestroyed
import app.util2.InteropUtils
import app.util4.LogEventMessage
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import logging.AppLogger

internal class BannerAdListener(
    private val holder: LoginPolicyView, private val adView: BaseAd,
    private val adContainer: FrameLayout
) : InteropUtils() {
    override fun onAdLoaded(ad: BaseAd) {
        AppLogger.e { "MainT:: showBannerAd onAdLoaded: " }
        val policyView = holder
        // Returning here keeps the callback from touching views of a destroyed screen.
        if (policyView.activity.isActivityDestroyed()) {
            return
        }
        if (AdManager.isAdFree()) {
            AppLogger.e { "removeBottomAd: " }
            // The removal is posted to topFrame's message queue instead of running inline inside
            // the ad callback.
            policyView.binding.topFrame.post(policyView::removeBottomAd)
            return
        }
        App.instance?.let { app ->
            FirebaseAnalytics.getInstance(app).logEvent("home_banner_impression", null)
            AppLogger.e(LogEventMessage("home_banner_impression", null))
        }
        val container = adContainer
        adView.showInContainer(container)
    }
}
