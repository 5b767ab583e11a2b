/*
 * Handles the reply to a posted receipt. A 2xx response acknowledges the purchase and, when any
 * returned entitlement is valid, reports the purchase result for the sku. Every response,
 * successful or not, then appends the returned entitlements to the repository, while a network
 * failure is only logged.
 */
package app.purchase3

import android.util.Log
import billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.applovin.exoplayer2.a.v0_2
import com.synerix.android.purchase.billing.BillingRepository
import com.synerix.android.purchase.data.ReceiptData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ReceiptCheckCallback(
    val purchase: Purchase,
    val skuDetails: SkuDetails,
    val billingRepository: BillingRepository,
    val repository: EntitlementRepository,
    val restore: Boolean,
) : Callback<ReceiptData> {
    override fun onResponse(call: Call<ReceiptData>, response: Response<ReceiptData>) {
        val body = response.body()
        if (response.isSuccessful) {
            // acknowledge the purchase once the server has checked the receipt
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The acknowledgement goes out on any 2xx, whether or not a valid entitlement came
            // back.
            billingRepository.billingClient.acknowledgePurchase(params, v0_2(purchase, 2))
            val isSuccessful = body?.entitlements?.any { it.isValid() } == true
            if (isSuccessful) {
                BillingManager.billingCallback?.onPurchaseResult(skuDetails.sku, restore)
                if (BillingManager.debug) {
                    Log.d(
                        "PurchaseAgent::", "checkReceipts isSuccessful, restore=$restore"
                    )
                }
            }
        }
        val msg = "checkReceipts onResponse:$body"
        if (BillingManager.debug) {
            Log.d("PurchaseAgent::", msg)
        }
        val list = body?.entitlements
        // On an error response Retrofit's body() is null, so an empty list is passed.
        // updateEntitlements then clears the stored list and still checks issues, but posts
        // nothing in append mode.
        val entitlements = if (list != null) {
            list.toMutableList()
        } else {
            ArrayList()
        }
        repository.updateEntitlements(entitlements, shouldIgnoreInvalidate = false, append = true)
    }

    override fun onFailure(call: Call<ReceiptData>, t: Throwable) {
        if (BillingManager.debug) {
            Log.e("PurchaseAgent::", "checkReceipts error", t)
        }
    }
}
