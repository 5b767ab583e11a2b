/*
 * Handles the home banner once it has loaded. It stops if the activity is destroyed and hides the
 * holder's top frame when the app is ad-free. Otherwise it logs an impression and shows, in the
 * given container, the ad it was built with. NoLoginSection creates it and sets it as the banner's
 * callback.
 */
package app.dalvalin

import android.view.View
import android.widget.FrameLayout
import app.ads4.BaseAd
import app.insta.isActivityDestroyed
import interstitial.AdManager
import logging.AppLogger
import app.util2.InteropUtils
import androidx.activity.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App

class BannerAdListener(private val holder: NoLoginSection, private val ad: BaseAd, private val adContainer: FrameLayout): InteropUtils() {
    override fun onAdLoaded(ad: BaseAd) {
        AppLogger.e(BannerAdLoadedLog)
        if (holder.activity.isActivityDestroyed()) {
            return
        }
        if (AdManager.isAdFree()) {
            AppLogger.e(BannerAdFreeLog)
            // Hiding is posted to the top frame's message queue rather than done inline.
            holder.binding.topFrame.post {
                holder.binding.topFrame.visibility = View.GONE
            }
        } else {
            App.instance?.let {
                FirebaseAnalytics.getInstance(it).logEvent("home_banner_impression", null)
                k_2.k("home_banner_impression", null, AppLogger)
            }
            // Shows the ad passed at construction, not the parameter this callback receives.
            this.ad.showInContainer(adContainer)
        }
    }

    object BannerAdLoadedLog : Function0<String> {
        override fun invoke(): String = "MainT:: showBannerAd onAdLoaded: "
    }

}
