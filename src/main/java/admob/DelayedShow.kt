package admob

import android.view.ViewGroup

/**
 * Shows the chosen native ad in the container once the delay has passed.
 */
class DelayedShow(
    private val ad: NativeBatchAd,
    private val container: ViewGroup,
    private val layoutId: Int,
    private val adBean: NativeBatchAd.NativeAdBean
) : Runnable {
    override fun run() {
        ad.showNativeAd(container, layoutId, adBean)
    }
}
