package com.synerix.android.purchase.billing

import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.purchase.ProcessPurchasesCoroutine
import app.billing.purchase.QueryPurchasesCoroutine
import app.billing.purchase.QuerySkuDetailsCoroutine
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import purchase.PurchaseConfigSettings

/**
 * The purchase module's Play Billing connection for one screen: it connects when the screen is
 * created and disconnects when it is destroyed. Once connected it loads the product details and
 * the owned purchases; owned purchases are sent to the purchase backend for their receipts.
 * Purchase updates go to BillingManager, which alone decides whether the user is VIP.
 */
class BillingRepository(
    application: Application,
    private val settings: PurchaseConfigSettings
) : DefaultLifecycleObserver {

    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(BillingManager.getInstance())
        .enablePendingPurchases()
        .build()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate(owner: LifecycleOwner) {
        if (billingClient.isReady) return
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (BillingManager.debug) {
                    Log.d("PurchaseAgent::", "BillingRepository connected: ${result.responseCode}, $settings")
                }
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    scope.launch { QuerySkuDetailsCoroutine(this@BillingRepository).invoke(this) }
                    refreshPurchases(this@BillingRepository)
                }
            }

            override fun onBillingServiceDisconnected() {
                if (BillingManager.debug) {
                    Log.d("PurchaseAgent::", "BillingRepository disconnected")
                }
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * Hands the bought purchases of a query to the backend, which checks their receipts;
     * purchases still pending are left for a later query.
     */
    fun k(purchases: ArrayList<Purchase>) {
        val bought = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (bought.isEmpty()) return
        scope.launch { ProcessPurchasesCoroutine(bought, this@BillingRepository, true).invoke(this) }
    }

    /** Consumes in-app purchases so they can be bought again; [callback] hears each one consumed. */
    fun consumePurchases(purchases: List<Purchase>, callback: ((Purchase) -> Unit)?) {
        for (purchase in purchases) {
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(params) { result, _ ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    callback?.invoke(purchase)
                } else if (BillingManager.debug) {
                    Log.e("PurchaseAgent::", "consumePurchases failed: ${result.debugMessage}")
                }
            }
        }
    }

    /** Asks Play again for the owned purchases, as the restore button does. */
    fun restorePurchase() {
        refreshPurchases(this)
    }

    fun restorePurchases() = restorePurchase()

    companion object {
        /** Queries the owned purchases of [repository] again and republishes them. */
        @JvmStatic
        fun refreshPurchases(repository: BillingRepository) {
            repository.scope.launch { QueryPurchasesCoroutine(repository, null).invoke(this) }
        }
    }
}
