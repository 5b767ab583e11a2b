/*
 * Listener that, once an ad loads and the host activity is not destroyed, logs and shows the
 * nativeAd captured at construction in the holder's adContainer with layout_ad_native_multi. It
 * never uses the ad passed to onAdLoaded.
 */
package app.zenroto

import app.ads4.BaseAd
import logging.AppLogger
import app.util2.InteropUtils
import app.insta.isActivityDestroyed
import selnevia.instagram.video.downloader.photo.ig.R
import kotlin.jvm.internal.Lambda

internal class ShowNativeAdFallbackListener(private val host: ZenroToAdapter, private val nativeAd: BaseAd, private val holder: ZenroToAdapter.AdViewHolder) :
    InteropUtils() {
    object ShowNativeAdFallbackLog : Lambda<String>(0), Function0<String> {
        override fun invoke(): String {
            return "MultiFragmentItemAdapterTT:: showNativeAd: show2"
        }
    }
    /**
     * Skipped entirely when the activity is destroyed, so nothing is put into the container.
     */
    override fun onAdLoaded(ad: BaseAd) {
        if (!host.activity.isActivityDestroyed()) {
            AppLogger.e(ShowNativeAdFallbackLog)
            nativeAd.showInView(holder.adContainer, R.layout.layout_ad_native_multi, false)
        }
    }
}
