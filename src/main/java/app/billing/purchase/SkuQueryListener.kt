package app.billing.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import purchase2.PurchaseLogger

/**
 * Result of one sku type's query. A failed query still finishes its type, with null details, so
 * the agent can call back once both types have answered.
 */
class SkuQueryListener(private val skuType: String, private val agent: PurchaseAgent) :
    SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(result: BillingResult, details: MutableList<SkuDetails>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
            agent.onQueryFinished(skuType, ArrayList(details))
        } else {
            PurchaseLogger.log("querySkuDetailsAsync($skuType) failed: ${result.responseCode} ${result.debugMessage}")
            agent.onQueryFinished(skuType, null)
        }
    }
}
