/*
 * Publishes entitlements from two reads of s_2.G. The read with true runs only until it first
 * returns a config, and a non-empty result is posted without the issue check. The read with false
 * is then posted with the check, unless it equals that first list.
 */
package app.purchase3

import android.util.Log
import androidx.activity.s_2
import billing.BillingManager

internal suspend fun EntitlementRepository.loadEntitlement() {
    val config = if (loaded) {
        null
    } else {
        // A throwing read gives null and leaves loaded false, so the next call tries again.
        runCatching {
            s_2.G(api, true)
        }.getOrNull().apply {
            loaded = this != null
        }
    }
    val cacheList = config?.entitlements
    if (!cacheList.isNullOrEmpty()) {
        updateEntitlements(cacheList, shouldIgnoreInvalidate = true, append = false)
    }
    try {
        val freshList = s_2.G(api, false)?.entitlements
        if (cacheList.isNullOrEmpty() || freshList != cacheList) {
            // invalidate if fresh list not equal to cache list
            updateEntitlements(freshList ?: emptyList(), shouldIgnoreInvalidate = false, append = false)
        } else if (BillingManager.debug) {
            Log.d("PurchaseAgent::", "EntitlementRepository.loadEntitlement: freshList == cacheList, ignore")
        }
    } catch (e: Throwable) {
        if (BillingManager.debug) {
            Log.e("PurchaseAgent::", e.message, e)
        }
    }
}
