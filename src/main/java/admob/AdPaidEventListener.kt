package admob

import android.os.Bundle
import ads.AdValueTracker
import analytics.AnalyticsTracker
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.synerix.android.admob.ad.AppOpenAdDecoration

/**
 * An app-open impression earned a value: logged as "ad_value", then "ad_one_day_value" when the
 * day's total for the unit passes the threshold, like the other ad formats.
 */
class AdPaidEventListener(private val ad: AppOpenAdDecoration, private val adUnitId: String) :
    OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val context = ad.application
        val value = adValue.valueMicros / 1000000.0f
        val bundle = Bundle()
        bundle.putString("adNetwork", ad.appOpenAd?.responseInfo?.mediationAdapterClassName)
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
