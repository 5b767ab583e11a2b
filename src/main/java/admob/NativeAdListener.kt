/*
 * Receives AdMob lifecycle callbacks for one NativeBatchAd and logs each one. Clicks, impressions
 * and load failures become analytics events, while open, close and failure are forwarded to the
 * owner's callback. Load failures also feed the owner's request limiter, which NativeBatchAd
 * builds with onPreload(true) as its action. Only the error kinds mapped below are reported to
 * that limiter.
 */
package admob

import app.ads4.AdErrorType
import support.DexLoader
import analytics.AnalyticsTracker
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import app.view.CommonHelpers
import logging.AppLogger

class NativeAdListener(private val owner: NativeBatchAd) : AdListener() {
    override fun onAdClicked() {
        AppLogger.d { "NativeBatchAdTT:: onAdClicked: " }
        if (CommonHelpers.isLoggable(Log.WARN)) {
            Log.w("AdNative", "onAdClicked ${owner.adTypeName} ${owner.adUnitId}")
        }
        val bundle = owner.getParamsBundle()
        owner.context?.let {
            if (CommonHelpers.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_click_c, bundle=$bundle")
            }
            AnalyticsTracker.eventListener?.invoke("ad_click_c", bundle)
        }
    }

    override fun onAdClosed() {
        AppLogger.d { "NativeBatchAdTT:: onAdClosed: " }
        if (CommonHelpers.isLoggable(Log.WARN)) {
            Log.w("AdNative", "onAdClosed ${owner.adTypeName} ${owner.adUnitId}")
        }
        owner.callback?.onAdClosed()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLogger.d { "NativeBatchAdTT:: onAdFailedToLoad: (${owner.adTypeName}:${owner.adUnitId}), ${DexLoader.describe(loadAdError)}" }
        val errorCode = loadAdError.code
        val errorString = loadAdError.toString()
        if (CommonHelpers.isLoggable(Log.WARN)) {
            Log.w("AdNative", "onAdFailed, errorCode:$errorCode ${owner.adTypeName} ${owner.adUnitId}")
        }
        // This failure bundle is built here rather than from getParamsBundle. It carries the error
        // code and a retry flag, which comes from the isRetry value that the latest onPreload call
        // set.
        val bundle = Bundle().run {
            putString("unit_id", owner.adUnitId)
            putInt("errorCode", errorCode)
            putInt("is_retry", if (owner.isRetry) 1 else 0)
            this
        }
        owner.context?.let {
            if (CommonHelpers.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_load_fail_c, bundle=$bundle")
            }
            AnalyticsTracker.eventListener?.invoke("ad_load_fail_c", bundle)
        }
        // Only internal and network errors reach the limiter. For example, a no-fill or
        // invalid-request code maps to null, so the limiter is not told, though the owner's
        // callback still hears of the failure.
        val errorType = when (errorCode) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdErrorType.INTERNAL_ERROR
            AdRequest.ERROR_CODE_NETWORK_ERROR -> AdErrorType.NETWORK_ERROR
            else -> null
        }
        if (errorType != null) {
            owner.limiterLazy.value.onFailure(errorType)
        }
        owner.callback?.onAdFailedToLoad()
    }

    override fun onAdImpression() {
        AppLogger.d { "NativeBatchAdTT:: onAdImpression: " }
        CommonHelpers.logWarning("onAdImpression ${owner.adTypeName} ${owner.adUnitId}")
        val bundle = owner.getParamsBundle()
        owner.context?.let {
            if (CommonHelpers.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_impression_c, bundle=$bundle")
            }
            AnalyticsTracker.eventListener?.invoke("ad_impression_c", bundle)
        }
    }

    override fun onAdOpened() {
        AppLogger.d { "NativeBatchAdTT:: onAdOpened: " }
        if (CommonHelpers.isLoggable(Log.WARN)) {
            Log.w("AdNative", "onAdOpened ${owner.adTypeName} ${owner.adUnitId}")
        }
        // Open and close only forward to the callback; no analytics event is sent for them.
        owner.callback?.onAdOpened()
    }
}
