package appstate

import android.util.Log
import billing.BillingManager

/**
 * Observes the entitlement list the purchase backend returns. A change there means a purchase
 * may have started, renewed or ended, so Play Billing, which alone decides whether the user is
 * VIP, is asked again for the owned purchases.
 */
object EntitlementChangeHandler : (Any?) -> Unit {
    override fun invoke(entitlements: Any?) {
        if (BillingManager.debug) {
            Log.d("PurchaseAgent::", "entitlements changed: $entitlements")
        }
        BillingManager.getInstance().queryPurchases()
    }
}
