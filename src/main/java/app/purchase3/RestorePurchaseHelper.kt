/*
 * Calls restorePurchase on the billing repository once both the purchases LiveData and the
 * entitlement LiveData have emitted a non-null value. The observers are added with observeForever
 * in init, and each emission rechecks.
 */
package app.purchase3

import android.util.Log
import billing.BillingManager

internal class RestorePurchaseHelper {

    var hasPurchases = false
    var hasEntitlements = false
    /**
     * Set after the first attempt even if billingRepository is null, so later emissions never
     * retry.
     */
    var restored = false

    init {
        BillingManager.purchasesLiveData.observeForever { purchases ->
            hasPurchases = purchases != null
            tryRestore()
        }
        BillingManager.entitlementSource().liveData.observeForever {
            hasEntitlements = it != null
            tryRestore()
        }
    }

    fun tryRestore() {
        if (hasEntitlements && hasPurchases && !restored) {
            if (BillingManager.debug) {
                Log.w("PurchaseAgent::", "RestorePurchaseHelper: restorePurchase")
            }
            BillingManager.billingRepository?.restorePurchase()
            restored = true
        } else {
            if (BillingManager.debug) {
                Log.w(
                    "PurchaseAgent::",
                    "RestorePurchaseHelper: hasGetEntitlements=$hasEntitlements, " +
                            "hasGetPurchases=$hasPurchases, skipRestore=$restored, return"
                )
            }
        }
    }
}
