/*
 * Callback for ad loading that shows the native ad in the fragment's container, but only while the
 * fragment has a context whose activity is still alive.
 */
package app.download.fragment

import android.widget.FrameLayout
import app.ads4.BaseAd
import app.insta.isActivityDestroyed
import app.util2.InteropUtils

class AdContainerShowCallback(
    val fragment: DownloadFragment, val nativeAd: BaseAd, val adContainer: FrameLayout
) : InteropUtils() {

    override fun onAdLoaded(ad: BaseAd) {
        fragment.context?.takeIf {  !it.isActivityDestroyed() }?.let {
            nativeAd.showInContainer(adContainer)
        }
    }
}
