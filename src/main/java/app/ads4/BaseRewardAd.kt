/*
 * Reward ad base that assumes the instance is a RewardAd and treats a non-null rewardedAd as
 * ready. preload asks RewardAdLoader only when consent allows requests and needsPreload is set. It
 * clears that flag, so at most one request is started until showDirect shows an ad and sets the
 * flag again.
 */
package app.ads4

import admob.RewardAd
import admob.RewardAdLoader
import app.ads5.LoadableAd
import ads.LoadResult
import analytics.AnalyticsTracker.eventListener
import analytics.reportAg
import android.app.Activity
import android.util.Log
import com.synerix.android.admob.consent.ConsentManager
import logging.AdLog

abstract class BaseRewardAd<AD>(
    val activity: Activity,
    adId: String
) : BaseAd(adId) {

    var needsPreload = true

    private val loader: LoadableAd by lazy {
        RewardAdLoader(this as RewardAd)
    }

    final override fun setOrientation(orientation: ConfigChange) = preload()

    final override fun showDirect(): Boolean {
        val rewardAd = this as RewardAd
        val mAd = rewardAd.rewardedAd
        val isLoaded = mAd != null
        val adId = adUnitId
        return if (isLoaded) {
            if (AdLog.isLoggable(Log.DEBUG)) Log.d("BaseRewardAd", "show $adTypeName $adId")
            mAd?.show(activity, rewardAd.rewardEarnedListener)
            activity.reportAg(adId, true, LoadResult.SUCCESS)
            // Re-arms preload so that the next setOrientation, or a failed show, starts a fresh
            // request.
            needsPreload = true
            true
        } else {
            // While a request is pending, needsPreload is false, so this only logs and no second
            // request starts.
            preload()
            activity.reportAg(adId, false, LoadResult.LOAD_FAILED)
            false
        }
    }

    final override val isReady: Boolean
        get() = (this as RewardAd).rewardedAd != null

    fun preload() {
        val rewardAd = this as RewardAd
        // Without consent the flag is left as it is and no ad_load_c event is sent.
        if (!ConsentManager.getInstance(activity.applicationContext).isRequestAd) {
            return
        }
        val adId = adUnitId
        if (needsPreload) {
            if (AdLog.isLoggable(Log.DEBUG)) Log.d("BaseRewardAd", "preload $adTypeName $adId")
            needsPreload = false
            loader.load()
            val paramsBundle = paramsBundle
            if (AdLog.isLoggable(Log.DEBUG)) Log.d("EventAgent", "event=ad_load_c, bundle=$paramsBundle")
            eventListener?.invoke("ad_load_c", paramsBundle)
        } else {
            if (rewardAd.rewardedAd != null) {
                if (AdLog.isLoggable(Log.DEBUG)) Log.d("BaseRewardAd", "loaded but not used $adTypeName $adId")
            } else {
                if (AdLog.isLoggable(Log.DEBUG)) Log.d("BaseRewardAd", "is loading $adTypeName $adId")
            }
        }
    }
}
