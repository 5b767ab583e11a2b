package app.ads2

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Native ad interceptor: hides the icon view of an ad that has no icon, so no empty frame shows.
 * It never blocks the ad.
 */
object NativeAdIconHider : (Any?, View) -> Boolean {
    override fun invoke(ad: Any?, view: View): Boolean {
        if (ad is NativeAd && view is NativeAdView && ad.icon == null) {
            view.iconView?.visibility = View.GONE
        }
        return false
    }
}
