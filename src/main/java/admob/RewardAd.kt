/*
 * Wraps a Google Mobile Ads rewarded ad for one ad unit. RewardAdLoader passes loadCallback to
 * RewardedAd.load. On success, loadCallback stores the ad, attaches the full-screen and paid-event
 * listeners, and reports to loadTracker, the analytics event handler and the shared callback. On
 * failure, it reports to the same places. RewardFullScreenCallback drops the stored ad once it is
 * shown, and on dismissal it notifies the callback and calls preload so another ad is fetched.
 * Analytics events fire only while the activity is non-null, and logs only when CommonHelpers
 * allows that level.
 */
package admob

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.ads4.AdType
import app.ads4.BaseRewardAd
import analytics.AnalyticsTracker
import app.view.CommonHelpers
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardAd(
    activity: Activity,
    adId: String,
) : BaseRewardAd<Unit>(
    activity,
    adId,
) {
    /**
     * Holds the ad between a successful load and its impression; it is null before loading, after
     * a load failure and once the ad has been shown.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Shared with RewardAdLoader, which reports the load start, while loadCallback reports the
     * success or failure of that same load.
     */
    val loadTracker = AdEventTracker(
        activity,
        AdType.REWARDED,
    )

    /**
     * Set from the response info on each successful load; it stays null when the response carries
     * no adapter name.
     */
    private var mediationAdapterClassName: String? = null

    /**
     * Forwards the full-screen lifecycle of the loaded ad to analytics and to the shared callback;
     * one instance is created per RewardAd and attached to each ad that loads.
     */
    private class RewardFullScreenCallback(
        private val activity: Activity?,
        private val rewardAd: RewardAd,
        private val unitId: String?,
    ) : FullScreenContentCallback() {

        override fun onAdClicked() {
            if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                Log.d(
                    "BaseRewardAd",
                    "onRewardedAdClicked ${rewardAd.adTypeName} ${rewardAd.adUnitId}"
                )
            }

            // Click, close and impression events send the base class's paramsBundle, while the
            // show-failure event builds its own bundle holding only the unit id and error code.
            val bundle = rewardAd.paramsBundle
            if (rewardAd.activity != null) {
                if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_click_c, bundle=$bundle")
                }
                AnalyticsTracker.eventHandler?.invoke("ad_click_c", bundle)
            }

            rewardAd.callback?.onAdOpened()
        }

        override fun onAdDismissedFullScreenContent() {
            if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                Log.d(
                    "BaseRewardAd",
                    "onRewardedAdClosed ${rewardAd.adTypeName} ${rewardAd.adUnitId}"
                )
            }

            val bundle = rewardAd.paramsBundle
            if (rewardAd.activity != null) {
                if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_close_c, bundle=$bundle")
                }
                AnalyticsTracker.eventHandler?.invoke("ad_close_c", bundle)
            }

            rewardAd.callback?.onAdClosed()

            // Reloading right after close keeps an ad ready for the next show; the stored ad was
            // already cleared when it was shown.
            rewardAd.preload()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            val reason = adError.code
            if (CommonHelpers.isLoggableLevel(Log.WARN)) {
                Log.w(
                    "BaseRewardAd",
                    "onRewardedAdFailedToShow reason $reason ${rewardAd.adTypeName} $unitId"
                )
            }

            val bundle = Bundle().apply {
                putString("unit_id", unitId)
                putInt("errorCode", reason)
            }
            // This checks the activity given to this callback's constructor, while the other
            // handlers check rewardAd.activity.
            if (activity != null) {
                if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_failed_to_show, bundle=$bundle")
                }
                AnalyticsTracker.eventHandler?.invoke("ad_failed_to_show", bundle)
            }
        }

        override fun onAdShowedFullScreenContent() {
            if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                Log.d(
                    "BaseRewardAd",
                    "onRewardedAdImpression ${rewardAd.adTypeName} ${rewardAd.adUnitId}"
                )
            }

            val bundle = rewardAd.paramsBundle
            if (rewardAd.activity != null) {
                if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_impression_c, bundle=$bundle")
                }
                AnalyticsTracker.eventHandler?.invoke("ad_impression_c", bundle)
            }

            // 广告展示后清除广告
            rewardAd.rewardedAd = null
        }
    }

    /**
     * Built once with this RewardAd and its adId, then reused for every ad that loads.
     */
    private val fullScreenCallback = RewardFullScreenCallback(
        activity,
        this,
        adId,
    )

    private val paidEventListener = RewardPaidEventListener(
        activity,
        this,
        adId,
    )

    val loadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            rewardedAd = null

            val errorCode = loadAdError.code
            val errorMsg = loadAdError.message

            loadTracker.reportLoadFail(errorMsg)

            val errorDetail = loadAdError.toString()
            if (CommonHelpers.isLoggableLevel(Log.WARN)) {
                Log.w(
                    "BaseRewardAd",
                    "onRewardedAdFailedToLoad, errorMsg:$errorDetail ${adTypeName} $adUnitId"
                )
            }

            // Every failed load sets needsPreload to true; the success path below does not change
            // it.
            needsPreload = true
            val bundle = Bundle().apply {
                putString("unit_id", adUnitId)
                putInt("errorCode", errorCode)
            }
            if (this@RewardAd.activity != null) {
                if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_load_fail_c, bundle=$bundle")
                }
                AnalyticsTracker.eventHandler?.invoke("ad_load_fail_c", bundle)
            }

            callback?.onAdClicked()
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            // Listeners are attached before the ad is stored, so any show of the stored ad reports
            // through fullScreenCallback and paidEventListener.
            this@RewardAd.rewardedAd = rewardedAd.apply {
                mediationAdapterClassName = responseInfo?.mediationAdapterClassName
                setFullScreenContentCallback(fullScreenCallback)
                setOnPaidEventListener(paidEventListener)
            }

            loadTracker.reportLoadSuccess()

            if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                Log.d("BaseRewardAd", "onRewardedAdLoaded ${adTypeName} $adUnitId")
            }

            val bundle = paramsBundle
            if (this@RewardAd.activity != null) {
                if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
                    Log.d("EventAgent", "event=ad_load_success_c, bundle=$bundle")
                }
                AnalyticsTracker.eventHandler?.invoke("ad_load_success_c", bundle)
            }

            // Passes this wrapper rather than the raw RewardedAd, so the receiver reaches the ad
            // through the rewardedAd property.
            callback?.onAdLoaded(this@RewardAd)
        }

    }

    val rewardEarnedListener = OnUserEarnedRewardListener {
        if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
            Log.d("BaseRewardAd", "onRewardedAdOpened ${adTypeName} $adUnitId")
        }
        callback?.onAdImpression()
    }
}
