package admob

import android.os.Bundle
import ads.AdValueTracker
import analytics.AnalyticsTracker
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Paid-event listener of the native batch; kind 0 is the only one. Each native impression's
 * value is logged as "ad_value", then "ad_one_day_value" when the day's total for the unit passes
 * the threshold.
 */
class BatchAdListener(private val kind: Int, private val ad: NativeBatchAd, private val adUnitId: String) :
    OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val context = ad.context
        val value = adValue.valueMicros / 1000000.0f
        val bundle = Bundle()
        bundle.putInt("precisionType", adValue.precisionType)
        bundle.putString("unit_id", adUnitId)
        bundle.putFloat("value", value)
        bundle.putString("currency", adValue.currencyCode)
        AnalyticsTracker.logEvent(context, "ad_value", bundle)
        val dayTotal = AdValueTracker.accumulate(context, adUnitId, value)
        if (dayTotal != null) {
            val dayBundle = Bundle()
            dayBundle.putFloat("value_1day", dayTotal)
            AnalyticsTracker.logEvent(context, "ad_one_day_value", dayBundle)
        }
    }
}
