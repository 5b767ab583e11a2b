package app.billing

import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Told of every purchase update from the store, and of the purchase the billing manager has
 * checked: its product id, and whether it only restored an existing subscription (isPro).
 */
interface BillingCallback : PurchasesUpdatedListener {
    fun onPurchaseResult(productId: String, isPro: Boolean)
}
