package app.billing.purchase

import android.util.Log
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.vungle.warren.utility.b0_2
import purchase2.PurchaseLogger

/**
 * Internally used to query the full set of SkuDetails at once.
 */
class PurchaseAgent(val billingClient: BillingClient,
                    val skus: Set<String>,
                    val listener: SkuDetailsCallback) {
    val finishedSkuTypes = HashSet<String>()
    val skuDetailsList = ArrayList<SkuDetails>()

    interface SkuDetailsCallback {

        fun onSkuDetails(skuDetailsList: List<SkuDetails>)
    }

    /**
     * Synchronized so the per-type results update finishedSkuTypes and skuDetailsList one call at
     * a time.
     */
    @Synchronized
    fun onQueryFinished(skuType: String, subList: ArrayList<SkuDetails>?) {
        finishedSkuTypes.add(skuType)
        subList?.forEach {
            // An entry whose sku matches one already collected is skipped, so an sku returned by
            // both type queries appears once. A null subList still marks its type as finished.
            if (skuDetailsList.none { added -> added.sku == it.sku }) {
                skuDetailsList.add(it)
            }
        }

        // Callback only once both the in-app and the subscription queries are done
        if (finishedSkuTypes.containsAll(b0_2.u(arrayOf("inapp", "subs")) as Collection<String>)) {
            PurchaseLogger.log("finishedSkuTypeSet=$finishedSkuTypes, all purchase query finished\n$skuDetailsList")

            listener.onSkuDetails(skuDetailsList)
        } else {
            PurchaseLogger.log("finishedSkuTypeSet=$finishedSkuTypes, wait another type")
        }
    }

    /**
     * SkuDetailsQuery will be performed if:
     * (1) There are skus in the skuList
     * (2) And some of these skus are not known in the cache of the billing library
     * Otherwise, the cached skuDetails will be returned
     */
    fun querySkuDetails() {
        if (skus.isNotEmpty()) {
            // Retrieve the whole bunch of sku details

            val allDetails = BillingManager.getInstance().skuDetailsCache.getSkuDetails()?.filter {
                skus.any { any -> any == it.sku }
            } ?: emptyList()

            // The cache is used only when every requested sku has a cached match, e.g. 3 skus and
            // 3 matching cached details. Otherwise both types are queried again.
            if (allDetails.size == skus.size) {
                if (BillingManager.isDebug) {
                    Log.w("PurchaseAgent::", "SkuDetailsQuery.query: all skus known, just callback: $allDetails")
                }

                listener.onSkuDetails(allDetails)
            } else {
                if (BillingManager.isDebug) Log.w("PurchaseAgent::", "SkuDetailsQuery.query: $skus")

                // Cleared so details from an earlier round are not merged into this round's
                // callback.
                skuDetailsList.clear()

                // Both types are requested because onQueryFinished calls back only after "subs"
                // and "inapp" have both reported.
                querySkuDetailsForType("subs")
                querySkuDetailsForType("inapp")
            }
        } else {
            // An empty sku set calls back at once with an empty list and never contacts the
            // billing client.
            listener.onSkuDetails(emptyList())
        }
    }

    fun querySkuDetailsForType(skuType: String) {
        val skuList = ArrayList(skus)

        val errorMsg = "querySkuDetailsAsync for $skus($skuType)"
        if (BillingManager.isDebug) {
            Log.d("PurchaseAgent::", errorMsg)
        }

        val listener = SkuQueryListener(skuType, this)
        // Each failure branch still hands a result with null details to the listener for this
        // type, so no branch returns without reporting.
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build(), listener)
    }
}
