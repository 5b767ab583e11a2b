/*
 * Completes a deferred banner display once the home banner ad reports it has loaded, but only
 * while the fragment still has a live activity.
 */
package app.home2

import app.ads4.BaseAd
import android.widget.FrameLayout
import billing.VipManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.insta.isActivityDestroyed
import selnevia.instagram.video.downloader.photo.App
import app.util2.InteropUtils
import logging.AppLogger
import app.util3.ViewUtils

class BannerAdLoadListener(
    private val holder: BannerAdHolder,
    private val ad: BaseAd,
    private val layout: FrameLayout
) : InteropUtils() {
    override fun onAdLoaded(ad: BaseAd) {
        val logBus = AppLogger.bus
        logBus.post(BannerAdLoadedLog)
        val context = holder.fragment.context
        // A null context means the fragment is detached; a destroyed activity is also skipped, so
        // no view is touched.
        if (context != null && !context.isActivityDestroyed()) {
            // 用户在广告加载后去除广告
            if (VipManager.isAdFree()) {
                // The ad-free status is checked again here, so a user who went ad-free during
                // loading gets the banner removed instead of shown.
                holder.removeBottomAd()
            } else {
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
                val visibility = ViewUtils.toVisibility(this.ad.showInContainer(layout))
                holder.adContainer.visibility = visibility
            }
        }
    }
}
