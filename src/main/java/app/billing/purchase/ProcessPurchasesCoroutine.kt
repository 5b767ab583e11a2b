/*
 * Runs as a suspend block that walks the given purchases and, for each one, starts a
 * product-details lookup for its first SKU through PurchaseAgent. The result goes to a
 * PurchaseDetailsCallback built from the entitlement repository, the billing repository, the
 * purchase and the acknowledge flag. Each purchase is handled inside its own try block, so an
 * exception on one is printed and the loop moves on to the next.
 */
package app.billing.purchase

import billing.BillingManager
import android.util.Log
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase.billing.BillingRepository
import app.purchase3.PurchaseDetailsCallback
import java.util.Collections
import kotlinx.coroutines.CoroutineScope

internal class ProcessPurchasesCoroutine(
    private val purchases: List<Purchase>,
    private val repository: BillingRepository,
    private val acknowledge: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val validPurchases = purchases

        if (BillingManager.debug) {
            Log.d("PurchaseAgent::", "processPurchases validPurchases=${validPurchases}")
        }

        for (purchase in validPurchases) {
            try {
                if (BillingManager.debug) {
                    Log.d(
                        "PurchaseAgent::",
                        "processPurchases , ${purchase.skus.getOrNull(0)} isAcknowledged = ${purchase.isAcknowledged}"
                    )
                }
                val entitlementRepository = BillingManager.entitlementRepository()
                val billingClient = repository.billingClient

                PurchaseAgent(
                    billingClient,
                    Collections.singleton(purchase.skus[0]),
                    PurchaseDetailsCallback(
                        entitlementRepository,
                        repository,
                        purchase,
                        acknowledge
                    )
                ).querySkuDetails()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
