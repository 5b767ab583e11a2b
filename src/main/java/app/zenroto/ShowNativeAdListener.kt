/*
 * Listener that, when loading finishes in a live host activity, logs and shows the nativeAd
 * captured at construction in holder.adContainer with layout_ad_native_multi. It does not use the
 * ad argument that onAdLoaded receives.
 */
package app.zenroto

import app.ads4.BaseAd
import logging.AppLogger
import app.util2.InteropUtils
import app.insta.isActivityDestroyed
import selnevia.instagram.video.downloader.photo.ig.R
import kotlin.jvm.internal.Lambda

internal class ShowNativeAdListener(private val host: ZenroToAdapter, private val nativeAd: BaseAd, private val holder: ZenroToAdapter.AdViewHolder) : InteropUtils() {
    object ShowNativeAdShow2Log : Lambda<String>(0), Function0<String> {
        override fun invoke(): String {
            return "MultiFragmentItemAdapterTT:: showNativeAd: show2"
        }
    }
    override fun onAdLoaded(ad: BaseAd) {
        // When the activity is destroyed, nothing is logged or shown.
        if (!host.activity.isActivityDestroyed()) {
            AppLogger.e(ShowNativeAdShow2Log)
            nativeAd.showInView(holder.adContainer, R.layout.layout_ad_native_multi, false)
        }
    }
}
