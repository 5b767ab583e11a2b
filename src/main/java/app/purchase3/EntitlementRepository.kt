/*
 * Keeps the last entitlement list and publishes its valid entries through liveData, either
 * replacing the current value or appending to it. Each update may first tell the payment issue
 * manager about an account hold, a grace period or a cleared issue, comparing against the previous
 * list. Afterwards it consumes invalid in-app purchases through the billing repository. Loading
 * runs through the loadEntitlement extension, which calls updateEntitlements.
 */
package app.purchase3

import android.util.Log
import purchase3.PurchaseApi
import billing.BillingManager
import purchase2.PurchaseLogger
import purchase.PurchaseAgent
import com.synerix.android.purchase.data.EntitlementsBean
import com.google.android.play.core.appupdate.s_2
import java.util.concurrent.CopyOnWriteArrayList

internal class EntitlementRepository(
    val api: PurchaseApi,
    snapshot: PurchaseAgent,
) {

    val liveData = EntitlementLiveData(snapshot)

    val entitlements = CopyOnWriteArrayList<EntitlementsBean>()

    /**
     * True once the first read in loadEntitlement has returned a config; from then on that read is
     * skipped.
     */
    @Volatile
    var loaded = false

    /** Loads the entitlements (cached first, then fresh) and publishes them; see loadEntitlement. */
    suspend fun loadEntitlementFromRepository() = loadEntitlement()

    /**
     * shouldIgnoreInvalidate skips the payment issue check; append adds valid entries to the
     * current live list instead of replacing it.
     */
    fun updateEntitlements(
        list: List<EntitlementsBean>,
        shouldIgnoreInvalidate: Boolean,
        append: Boolean,
    ) {
        if (!shouldIgnoreInvalidate) {
            val issueManager = BillingManager.paymentIssueManager
            // first entitlement whose payment issue differs from the stored issue state
            val issueBean = list.firstOrNull {
                // The stored purchase_issues value gates each case: an entry on account hold
                // matches unless it is 2, and one in grace period matches unless it is 1, so a
                // grace-period entry with 1 stored is passed over.
                if (it.isAccountHold()) {
                    issueManager.preferences.getInt("purchase_issues", 0) != 2
                } else {
                    it.isInGracePeriod() && issueManager.preferences.getInt("purchase_issues", 0) != 1
                }
            }
            if (issueBean != null) {
                issueManager.entitlementsLiveData.postValue(issueBean)
            } else {
                // Counted from the previous list, since the field is only replaced further down.
                val oldIssueCount = entitlements.count { it.isInGracePeriod() || it.isAccountHold() }
                val newIssueCount = list.count { it.isInGracePeriod() || it.isAccountHold() }
                val validCount = list.count { it.isValid() }
                // a previous payment issue is gone: publish the valid entitlement
                if (validCount > 0 && newIssueCount == 0 && oldIssueCount > 0) {
                    list.firstOrNull { it.isValid() }?.let { issueManager.entitlementsLiveData.postValue(it) }
                }
            }
        }
        if (entitlements != list) {
            entitlements.clear()
            entitlements.addAll(list)
        }
        val validList = list.filter { it.isValid() }
        if (append) {
            if (validList.isEmpty()) {
                if (BillingManager.debug) {
                    Log.d("PurchaseAgent::", "notifyIfChanged[Valid][append]: [], return")
                }
            } else {
                // The current live list is extended in place and posted again; with no value yet,
                // a new list starts.
                val newList = (liveData.value as MutableList<EntitlementsBean>?) ?: ArrayList()
                newList.addAll(validList)
                liveData.postValue(newList)
                if (BillingManager.debug) {
                    Log.d("PurchaseAgent::", "notifyIfChanged[Valid][append]: $newList")
                }
            }
        } else {
            // An unchanged non-empty list is not posted again, but an empty one always is.
            if (!liveData.value.isNullOrEmpty() && validList == liveData.value) {
                if (BillingManager.debug) {
                    Log.d("PurchaseAgent::", "notifyIfChanged[Valid]: no new list")
                }
            } else {
                liveData.postValue(validList)
                if (BillingManager.debug) {
                    Log.d("PurchaseAgent::", "notifyIfChanged[Valid]: $validList")
                }
            }
        }
        // consume refunded in-app purchases so they can be bought again
        for (bean in list) {
            if (bean.isValid()) {
                continue
            }
            // Only invalid entries get here; one is consumed when its sku is of type inapp and
            // payment_state is 1.
            val details = BillingManager.skuDetailsStore().skuDetailsLiveData.value
                ?.firstOrNull { it.sku == bean.product_identifier }
            if (details == null || details.type != "inapp" || bean.payment_state != 1) {
                continue
            }
            if (BillingManager.debug) {
                Log.d("PurchaseAgent::", "EntitlementRepository.consumeRefundInAppPurchase: ${details.sku}")
            }
            // Purchases are matched by their first sku; without a match the case is only logged.
            val purchase = BillingManager.purchasesLiveData.value
                ?.firstOrNull { it.skus.getOrNull(0) == details.sku }
            if (purchase != null) {
                BillingManager.billingRepository?.consumePurchases(s_2.I(purchase), null)
                continue
            }
            PurchaseLogger.log("No purchase to consume")
        }
    }
}
