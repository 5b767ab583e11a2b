/*
 * Prepares the exit-screen native ad unless ads are disabled, and calls onDismissed when the shown
 * state changes or the VIP status emits. An ad that is already ready marks the controller shown at
 * once. An ad that is not yet ready gets an interceptor and a load callback, then goes to
 * forcePortrait.
 */
package app.download.fragment

import androidx.fragment.app.FragmentActivity
import app.ads4.AdManager
import app.ads4.BaseAd
import app.ads4.BaseNativeAd
import interstitial.AdManager as AdPolicy
import billing.BillingManager
import app.insta.isActivityDestroyed
import logging.AppLogger
import app.util2.InteropUtils

class ExitNativeAdController(val activity: FragmentActivity, val onDismissed: () -> Unit) {
    val visibilityLiveData = BillingManager.getInstance().vipStatus
    /**
     * Starts false and changes only inside init or the load callback.
     */
    var isShown = false

    init {
        if (!AdPolicy.isAdFree()) {
            val ad = AdManager.getAd("exit_native_ad", null)
            if (ad != null && ad.isReady) {
                AppLogger.e {
                    "loadComplete: AdNative AdAdmobBanner isShow: ${true}, isCallback: ${false}"
                }
                if (!isShown) {
                    isShown = true
                }
            } else if (ad != null) {
                if (ad is BaseNativeAd<*>) {
                    ad.setInterceptor(AdViewCheck)
                }
                ad.callback = object : InteropUtils() {
                    override fun onAdLoaded(ad: BaseAd) {
                        if (!activity.isActivityDestroyed()) {
                            // The ad counts as shown only when the VIP value is exactly false, so
                            // a null value counts as not shown.
                            val isShown = visibilityLiveData.value == false
                            AppLogger.e {
                                "loadComplete: AdNative AdAdmobBanner isShow: $isShown, isCallback: ${true}"
                            }
                            // onDismissed fires only on a change, so repeated loads with the same
                            // state do not notify again.
                            if (this@ExitNativeAdController.isShown != isShown) {
                                this@ExitNativeAdController.isShown = isShown
                                onDismissed()
                            }
                        }
                    }
                }
                AppLogger.e(NativeAdPrepareLog)
                BaseAd.forcePortrait(ad)
            }
        }
        // The observer is bound to the activity's lifecycle and is registered even when ads are
        // disabled. Each emission calls onDismissed, including the current value once the activity
        // becomes active.
        visibilityLiveData.observe(activity) {
            onDismissed()
        }
    }
}
