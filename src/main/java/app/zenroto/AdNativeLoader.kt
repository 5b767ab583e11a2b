/*
 * Decides whether an exit native ad is shown and reports changes through onAdCallback. The
 * constructor requests the ad only while the billing premium state is exactly false. A ready ad is
 * recorded as shown without a callback; otherwise AdLoadedListener later calls notifyLoadComplete
 * with the callback enabled. isAdShown is the shared state: notifyLoadComplete writes it, and
 * PlayingStateObserver reads it on each premium-state change.
 */
package app.zenroto

import androidx.lifecycle.Observer
import interstitial.AdManager as AdPolicy
import app.ads4.AdManager
import app.ads4.BaseNativeAd
import billing.BillingManager
import logging.AppLogger
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import trigger.CheckShowHolder
import trigger.CheckShowLog

class AdNativeLoader(val activity: ZenroToActivity, onAdCallback: ShowOnUiThreadAction) {
    val lifecycleData = BillingManager.getInstance().premiumState
    var isAdShown = false

    class LoadCompleteLog(private val isShow: Boolean, private val isCallback: Boolean): Lambda<String>(0), Function0<String> {
        override fun invoke(): String {
            return "loadComplete: AdNative AdAdmobBanner isShow: $isShow, isCallback: $isCallback"
        }
    }


    val onAdCallback: Function1<Boolean, Unit> = onAdCallback

    /**
     * Kotlin runs initializers and init blocks in source order, so lifecycleData, isAdShown and
     * onAdCallback are all set before this block.
     */
    init {
        if (AdPolicy.isAdFree()) {
            CheckShowHolder.action?.invoke()
            AppLogger.e(CheckShowLog)
        }
        // A null premium state is not false, so this constructor then requests no ad at all.
        if (lifecycleData.value == false) {
            AdManager.getAd("exit_native_ad", "native_player")?.run {
                if (isReady) {
                    // Already loaded: mark it shown, but do not call onAdCallback.
                    notifyLoadComplete(true, isCallback = false)
                } else {
                    if (this is BaseNativeAd<*>) {
                        setInterceptor { ad, view -> ClickIgnoreLambdaC(ad, view) }
                    }
                    callback = AdLoadedListener(this@AdNativeLoader)
                    AppLogger.e(LoadNativeAdPrepareLog)
                    forcePortrait()
                }
            }
        }
        lifecycleData.observe(activity, LiveDataObserverWrapper(PlayingStateObserver(this)))
    }

    fun notifyLoadComplete(isShow: Boolean, isCallback: Boolean) {
        AppLogger.e(LoadCompleteLog(isShow, isCallback))
        // Only a change is acted on. With isAdShown false, (true, true) sets it and calls back
        // true; the same call again does nothing.
        if (isAdShown != isShow) {
            isAdShown = isShow
            if (isCallback) {
                onAdCallback.invoke(isShow)
            }
        }
    }

    // Observer that compares equal to any observer adapting the same function
    class LiveDataObserverWrapper(private val observer: Function1<Boolean, Unit>): Observer<Boolean>, FunctionAdapter {
        override fun onChanged(value: Boolean) {
            observer.invoke(value)
        }
        override fun equals(other: Any?): Boolean {
            val z = other is Observer<*> && other is FunctionAdapter
            return z && observer == (other as FunctionAdapter).getFunctionDelegate()
        }
        override fun getFunctionDelegate(): Function<*> = observer
        override fun hashCode(): Int = observer.hashCode()
    }
}
