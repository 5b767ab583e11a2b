package app.zenroto

import android.view.ViewGroup
import app.ads4.BaseAd
import app.util2.InteropUtils
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Shows the preview's native ad in its page once it has loaded, unless the page's view is gone
 * by then.
 */
class FragmentAdLoadListener(
    private val fragment: AdvertFragment,
    private val nativeAd: BaseAd,
    private val adContainer: ViewGroup
) : InteropUtils() {
    override fun onAdLoaded(ad: BaseAd) {
        if (!fragment.isAdded || fragment.view == null) return
        nativeAd.showInView(adContainer, R.layout.layout_ad_native_multi, false)
    }
}
