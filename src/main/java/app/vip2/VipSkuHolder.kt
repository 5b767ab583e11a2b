package app.vip2

import billing.BillingManager
import com.android.billingclient.api.SkuDetails

/**
 * The SKU details billing has loaded so far; null until the first list arrives.
 */
object VipSkuHolder {
    val skuList: List<SkuDetails>?
        get() = BillingManager.skuRepository().skuDetailsLiveData.value
}
