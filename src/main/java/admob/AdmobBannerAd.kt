/*
 * Wraps a Google AdView banner: it sizes the view from optional bundle values at construction,
 * starts reloads through the base class's adCallbacks, and moves the view into a caller's
 * container on show. Load progress goes to an AdEventTracker for the banner format, whose one-shot
 * flags mean only the first start and first end in this object's life are counted.
 */
package admob

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads4.AdType
import app.ads4.BaseBannerAd
import app.ads4.ConfigChange
import logging.AppLogger
import com.applovin.exoplayer2.a.w0_2
import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdmobBannerAd(val activity: Activity, adUnitId: String, bundle: Bundle?) :
    BaseBannerAd<AdView>(activity, adUnitId) {

    val tracker = AdEventTracker(context, AdType.BANNER)
    var adUnitId2: String? = null
    var mediationAdapterClassName: String? = null

    init {
        adView.adUnitId = adUnitId
        AppLogger.log { "AdAdmobBanner::init ${adTypeName} ${adUnitId}, bundle: ${bundle}" }
        // Falls back to the default anchored size when the bundle gives no usable size
        val sizeApplied = bundle?.run {
            // Reads width (-1 means screen width), max height (-1 means none) and type, with type
            // defaulting to 1, the anchored adaptive size.
            val size = createAdSize(
                getInt("ad_size_width", -1),
                getInt("ad_size_max_height", -1),
                getInt("ad_size_type", 1)
            )
            // Unit marks success for the fallback check below; a null size (for example type 3) or
            // a missing bundle leads to the anchored full-width size.
            if (size != null) {
                adView.adSize = size
                Unit
            } else {
                null
            }
        }
        if (sizeApplied == null) {
            val size = createAdSize(-1, -1, 1)
            if (size != null) {
                adView.adSize = size
            }
        }
    }

    val paidEventListener = w0_2(2, this, adUnitId)

    /**
     * Skipped while a request is in flight; otherwise clears loaded and starts a new load, with
     * any exception only printed.
     */
    override fun setOrientation(orientation: ConfigChange) {
        AppLogger.log { "AdAdmobBanner:: prepare: adView.isLoading: ${adView.isLoading}" }
        if (adView.isLoading) {
            return
        }

        loaded = false
        try {
            tracker.reportLoadStart()
            adCallbacks.load()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showInContainer(container: FrameLayout): Boolean {
        // Returns false without touching the container when consent does not allow requesting ads.
        if (!ConsentManager.getInstance(activity).isRequestAd) return false

        if (adView.isLoading) {
            AppLogger.log { "AdAdmobBanner:: show: isLoading ${adTypeName} ${adUnitId}" }
            return false
        }

        container.removeAllViews()
        // A View can have only one parent, so it is detached from any previous container before
        // addView, which would otherwise throw.
        if (adView.parent != null && adView.parent is ViewGroup) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        container.addView(adView)
        container.visibility = View.VISIBLE
        return true
    }

    fun createAdSize(width: Int, maxHeight: Int, type: Int): AdSize? {
        // Width in dp is screen pixels divided by density, e.g. 1080 px at density 2.75 gives 392.
        val screenWidth = if (width == -1) {
            val windowManager = activity.windowManager
            val display = windowManager?.defaultDisplay
            val outMetrics = DisplayMetrics()
            display?.getMetrics(outMetrics)
            val widthPixels: Float = outMetrics.widthPixels.toFloat()
            val density: Float = outMetrics.density
            (widthPixels / density).toInt()
        } else width
        // 1: anchored adaptive banner, 2: inline adaptive banner
        return when (type) {
            1 -> {
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, screenWidth)
            }

            2 -> {
                // Without a max height the inline size follows the current orientation; with one
                // it is capped at that height.
                if (maxHeight == -1) {
                    AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, screenWidth)
                } else {
                    AdSize.getInlineAdaptiveBannerAdSize(screenWidth, maxHeight)
                }
            }

            else -> null
        }
    }
}
