/*
 * Decides whether the home screen's bottom banner ad appears. Ad-free users get it removed.
 * Otherwise, if the "home_banner_ad" slot is ready, the ad is shown in bannerContainer at once. If
 * the slot is not ready, a BannerAdLoadListener is attached and the ad is shown later from its
 * onAdLoaded.
 */
package app.home2

import app.ads4.AdManager
import app.ads4.BaseAd
import android.widget.FrameLayout
import androidx.appcompat.widget.g1_2
import androidx.cardview.widget.CardView
import billing.VipManager
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import logging.AppLogger
import app.util3.ViewUtils

class BannerAdHolder(
    val adContainer: CardView,
    val bannerContainer: FrameLayout?,
    val fragment: InsFragment
) {
    fun removeBottomAd() {
        AppLogger.bus.post(RemoveBottomAdLog)
        // The work is queued on bannerContainer, so nothing is scheduled when bannerContainer is
        // null.
        bannerContainer?.post(g1_2(this, 8))
    }

    fun showBannerAd() {
        // Ad-free users never reach the ad lookup; the banner is removed and the method returns.
        if (VipManager.isAdFree()) {
            removeBottomAd()
            return
        }
        val logBus = AppLogger.bus
        logBus.post(ShowBannerAdLog)
        // 检查广告容器是否可用
        if (bannerContainer != null) {
            // Check exist precache for banner ad
            if (AdManager.isAdReady("home_banner_ad")) {
                // The ready branch shows the ad immediately and logs an impression only when
                // App.instance is non-null.
                val ad = AdManager.getAd("home_banner_ad", null)
                if (ad != null) {
                    logBus.post(BannerAdFetchLog)

                    App.instance?.let {
                        logBus.post(
                            com.applovin.exoplayer2.l.b0_2.f(
                                FirebaseAnalytics.getInstance(it),
                                "home_banner_impression",
                                null,
                                "home_banner_impression",
                                null
                            )
                        )
                    }

                    // 拉起广告（显示）
                    val shown = ad.showInContainer(bannerContainer)
                    // adContainer's visibility follows the result of showInContainer, so a failed
                    // show leaves the card hidden or shown accordingly.
                    adContainer.visibility = ViewUtils.toVisibility(shown)
                }
            } else {
                val ad = AdManager.getAd("home_banner_ad", null)
                if (ad != null) {
                    // The callback is assigned before BaseAd.forcePortrait runs, so the listener
                    // is already attached at that point. Showing the ad is left to
                    // BannerAdLoadListener.onAdLoaded.
                    ad.callback = BannerAdLoadListener(this, ad, bannerContainer)
                    BaseAd.forcePortrait(ad)
                }
            }
        }
    }
}
