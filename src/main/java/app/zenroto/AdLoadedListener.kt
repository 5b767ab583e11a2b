/*
 * When the ad loads in a live activity, reports to the loader: shown only if the premium state is
 * false, with the callback enabled.
 */
package app.zenroto

import app.ads4.BaseAd
import app.util2.InteropUtils
import app.insta.isActivityDestroyed

internal class AdLoadedListener(private val owner: AdNativeLoader) : InteropUtils() {
    override fun onAdLoaded(ad: BaseAd) {
        if (!owner.activity.isActivityDestroyed()) {
            owner.notifyLoadComplete(owner.lifecycleData.value == false, true)
        }
    }
}
