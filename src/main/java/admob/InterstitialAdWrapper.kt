/*
 * Loads and shows a Google interstitial through the base interstitial class. createLoader hands
 * the base an InterstitialAdLoader, whose load calls InterstitialAd.load with loadCallback; on
 * success the ad is stored, given contentCallback and paidEventListener, and reported to
 * analytics, the tracker and the callback, while on failure it is cleared and internal or network
 * errors are recorded with the scheduler. showAd displays the stored ad; contentCallback drops it
 * once shown, reports impressions, clicks and closes, and on dismissal starts the next load. The
 * loading flag and the stored ad are the state these paths share.
 */
package admob

import adschedule.AdTimer
import retry.RequestLimiter
import support.DexLoader
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads4.AdErrorType
import app.ads4.AdType
import app.ads4.BaseInterstitialAd
import app.ads5.LoadableAd
import com.applovin.exoplayer2.a.s_2
import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.AdLog as LogUtils

class InterstitialAdWrapper(context: Context, adUnitId: String) :
    BaseInterstitialAd<Unit>(context, adUnitId) {

    /**
     * Set by InterstitialAdLoader.load and cleared by both outcomes of loadCallback.
     */
    var loading = false
    /**
     * Held between a successful load and the moment it is shown or a later load fails; isAdLoaded
     * tests only this.
     */
    var interstitialAd: InterstitialAd? = null
    val adUnitId3 = adUnitId
    val tracker = AdEventTracker(context, AdType.INTERSTITIAL)
    /**
     * Taken from the loaded ad's responseInfo; null when no adapter class is reported.
     */
    var mediationAdapterName: String? = null

    /**
     * Any reset starts a new load, passing on whether it is a retry.
     */
    override fun reset(isRetry: Boolean) {
        load(isRetry)
    }

    override val hasConsent: Boolean get() {
        return ConsentManager.getInstance(context).isRequestAd
    }

    override val isAdLoaded: Boolean get() {
        return interstitialAd != null
    }

    override val isLoading: Boolean get() {
        return loading
    }

    override fun createAd() {
    }

    override fun createLoader(): LoadableAd {
        return InterstitialAdLoader(this)
    }

    override fun showAd(activity: Activity) {
        // With no held ad, for example after it was already shown, nothing is shown and only an
        // error is logged.
        interstitialAd?.show(activity) ?: run {
            if (LogUtils.isLoggable(Log.ERROR)) {
                Log.e(
                    "InterstitialAdDecoration",
                    "onInterstitialAdShow failed, context=$activity, mInterstitialAd=${this.interstitialAd}"
                )
            }
        }
    }

    val contentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d("InterstitialAdDecoration", "onAdDismissedFullScreenContent($adTypeName:$adUnitId)")
            }
            val ctx = context
            val bundle = getParamsBundle()
            if (ctx != null) {
                if (LogUtils.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_close_c, bundle=$bundle")
                }
                AnalyticsTracker.eventReporter?.invoke("ad_close_c", bundle)
            }
            // A fresh non-retry load starts as soon as the ad is closed, before the callback is
            // told.
            load(false)
            callback?.onAdClosed()
            consumed = false
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d(
                    "InterstitialAdDecoration",
                    "onAdFailedToShowFullScreenContent: ${DexLoader.describe(adError)}"
                )
            }
            // The held ad is not cleared here, so isAdLoaded stays true after a failed show.
            consumed = false
        }

        override fun onAdShowedFullScreenContent() {
            // Dropped as soon as it shows, so the same ad cannot be shown twice and the next show
            // waits for the reload started on dismissal.
            interstitialAd = null
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d(
                    "InterstitialAdDecoration",
                    "onAdShowedFullScreenContent($adTypeName:$adUnitId)"
                )
            }

            loaded = true
            val ctx = context
            val bundle = getParamsBundle()
            if (ctx != null) {
                if (LogUtils.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_impression_c, bundle=$bundle")
                }
                AnalyticsTracker.eventReporter?.invoke("ad_impression_c", bundle)
            }
            callback?.onAdImpression()
            consumed = true
            consumed = true
            // Stamps the moment this interstitial appeared into AdTimer.startTimeMillis, which all
            // instances share.
            AdTimer.startTimeMillis = System.currentTimeMillis()
        }

        override fun onAdClicked() {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d("InterstitialAdDecoration", "onAdClicked $adTypeName $adUnitId")
            }
            val ctx = context
            val bundle = getParamsBundle()
            if (ctx != null) {
                if (LogUtils.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_click_c, bundle=$bundle")
                }
                AnalyticsTracker.eventReporter?.invoke("ad_click_c", bundle)
            }
            callback?.onAdOpened()
            System.currentTimeMillis()
        }
    }

    val loadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            if (LogUtils.isLoggable(Log.DEBUG)) {
                Log.d(
                    "InterstitialAdDecoration",
                    "onAdLoaded($adTypeName:$adUnitId)"
                )
            }
            // Notifies the shared hook before the wrapper's own state is updated.
            onInterstitialLoaded?.invoke(true)
            loading = false
            this@InterstitialAdWrapper.interstitialAd = interstitialAd
            mediationAdapterName = interstitialAd.responseInfo?.mediationAdapterClassName
            // Listeners are attached right away so they are in place before the ad can be shown.
            this@InterstitialAdWrapper.interstitialAd?.fullScreenContentCallback =
                contentCallback
            this@InterstitialAdWrapper.interstitialAd?.onPaidEventListener = paidEventListener

            val ctx = context
            val bundle = getParamsBundle()
            // is_retry is 1 when the current load came through a retry, otherwise 0.
            bundle.putInt("is_retry", if (isRetry) 1 else 0)
            if (ctx != null) {
                if (LogUtils.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_load_success_c, bundle=$bundle")
                }
                AnalyticsTracker.eventReporter?.invoke("ad_load_success_c", bundle)
            }

            loadTimeMillis = System.currentTimeMillis()
            tracker.reportLoadSuccess()
            callback?.onAdLoaded(this@InterstitialAdWrapper)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            if (LogUtils.isLoggable(Log.WARN)) {
                Log.w(
                    "InterstitialAdDecoration",
                    "onAdFailedToLoad($adTypeName:$adUnitId) ${DexLoader.describe(adError)}"
                )
            }
            loading = false
            this@InterstitialAdWrapper.interstitialAd = null
            val errorMessage = adError.message
            tracker.reportLoadFail(errorMessage)

            val errorCode = adError.code
            val bundle = Bundle()
            bundle.putString("unit_id", adUnitId)
            bundle.putInt("errorCode", errorCode)
            bundle.putInt("is_retry", if (isRetry) 1 else 0)
            if (context != null) {
                if (LogUtils.isLoggable(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_load_fail_c, bundle=$bundle")
                }
                AnalyticsTracker.eventReporter?.invoke("ad_load_fail_c", bundle)
            }

            // 0: internal error, 2: network error
            val reason = when (errorCode) {
                0 -> {
                    AdErrorType.INTERNAL_ERROR
                }
                2 -> {
                    AdErrorType.NETWORK_ERROR
                }
                else -> {
                    null
                }
            }
            // Only internal and network errors are recorded, e.g. code 3 gives null and nothing is
            // recorded; the cast assumes scheduler is a RequestLimiter and throws
            // ClassCastException otherwise.
            if (reason != null) {
                (scheduler as RequestLimiter).recordError(reason)
            }
        }

    }

    /**
     * Declared after loadCallback but only read when a load succeeds, which happens after
     * construction, so it is set by then.
     */
    val paidEventListener = s_2(1, context, this)

    companion object {
        // One hook shared by all wrappers, invoked with true on every successful load.
        @JvmField
        var onInterstitialLoaded: ((isAdmob: Boolean) -> Unit)? = null
    }
}
