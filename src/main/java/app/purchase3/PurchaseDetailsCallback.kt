/*
 * Once sku details arrive, clears the PurchaseTracker fields and posts the purchase token, product
 * and price as JSON through api.postReceipts. The reply goes to a ReceiptCheckCallback holding the
 * same purchase and restore flag. Only the first details entry is read, and an empty list sends
 * nothing.
 */
package app.purchase3

import app.billing.purchase.PurchaseAgent
import app.tracking.PurchaseTracker
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.billing.BillingRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class PurchaseDetailsCallback(
    val repository: EntitlementRepository,
    val billingRepository: BillingRepository,
    val purchase: Purchase,
    val restore: Boolean,
) :
    PurchaseAgent.SkuDetailsCallback {
    override fun onSkuDetails(skuDetails: List<SkuDetails>) {
        val skuDetails0 = skuDetails.getOrNull(0)
        if (skuDetails0 != null) {
            PurchaseTracker.timestamp = 0L
            PurchaseTracker.label = ""
            // send the purchase to the server for receipt validation
            val params = JSONObject()
            params.put("fetch_token", purchase.purchaseToken)
            params.put("is_restore", restore)
            // Null if the purchase has no skus, and JSONObject.put drops the key for null.
            params.put("product_id", purchase.skus.getOrNull(0))
            // Micros, e.g. 990000 for a price of 0.99.
            params.put("price", skuDetails0.priceAmountMicros)
            params.put("currency", skuDetails0.priceCurrencyCode)
            params.put("product_type", skuDetails0.type)
            params.put("payment_mode", -1)
            repository.api.postReceipts(
                params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            ).enqueue(
                ReceiptCheckCallback(purchase, skuDetails0, billingRepository, repository, restore)
            )
        }
    }
}
