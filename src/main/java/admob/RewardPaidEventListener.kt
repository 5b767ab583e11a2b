package admob

import android.app.Activity
import android.os.Bundle
import ads.AdValueTracker
import analytics.AnalyticsTracker
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * A rewarded impression earned a value: logged as "ad_value", then "ad_one_day_value" when the
 * day's total for the unit passes the threshold, like the other ad formats.
 */
class RewardPaidEventListener(
    private val activity: Activity,
    private val ad: RewardAd,
    private val adUnitId: String,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val value = adValue.valueMicros / 1000000.0f
        val bundle = Bundle()
        bundle.putString("adNetwork", ad.rewardedAd?.responseInfo?.mediationAdapterClassName)
        bundle.putInt("precisionType", adValue.precisionType)
        bundle.putString("unit_id", adUnitId)
        bundle.putFloat("value", value)
        bundle.putString("currency", adValue.currencyCode)
        AnalyticsTracker.logEvent(activity, "ad_value", bundle)
        val dayTotal = AdValueTracker.accumulate(activity, adUnitId, value)
        if (dayTotal != null) {
            val dayBundle = Bundle()
            dayBundle.putFloat("value_1day", dayTotal)
            AnalyticsTracker.logEvent(activity, "ad_one_day_value", dayBundle)
        }
    }
}
