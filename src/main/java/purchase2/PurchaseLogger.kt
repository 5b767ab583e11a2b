/*
 * Writes purchase messages as warning-level logs, but only while BillingManager.isDebug is set.
 */
package purchase2

import android.util.Log
import billing.BillingManager

object PurchaseLogger {
    fun log(msg: String) {
        if (BillingManager.isDebug) {
            Log.w("PurchaseAgent::", msg)
        }
    }
}
