/*
 * Banner base whose lazy members assume the instance is an AdmobBannerAd. The first read of
 * adCallbacks creates adView, attaches the listener and paid-event listener, and returns a
 * BannerAdLoader for it.
 */
package app.ads4

import admob.AdmobBannerAd
import admob.BannerAdListener
import admob.BannerAdLoader
import android.content.Context
import com.google.android.gms.ads.AdView

abstract class BaseBannerAd<out V>(
    val ctx: Context,
    adId: String
) : BaseAd(adId) {
    final override var isReady = false
        protected set

    val context: Context get() = ctx

    /** Set when the banner finishes loading and cleared before each new request. */
    var loaded: Boolean
        get() = isReady
        set(value) {
            isReady = value
        }

    @Suppress("UNCHECKED_CAST")
    val adView: V by lazy {
        // The view is built from the application context; the unchecked cast relies on V being
        // AdView.
        AdView((this as AdmobBannerAd).ctx.applicationContext) as V
    }

    val adCallbacks by lazy {
        val bannerAd = this as AdmobBannerAd
        (bannerAd.adView as AdView).setAdListener(BannerAdListener(bannerAd))
        // The safe calls leave this null while the view has no response info.
        bannerAd.mediationAdapterClassName =
            (bannerAd.adView as AdView?)?.responseInfo?.mediationAdapterClassName
        (bannerAd.adView as AdView).setOnPaidEventListener(bannerAd.paidEventListener)
        BannerAdLoader(bannerAd)
    }
}
