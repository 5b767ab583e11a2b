package app.billing.purchase

import android.text.TextUtils
import android.util.Log
import app.billing.util.MiscUtils
import billing.BillingManager
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.g
import com.android.billingclient.api.p_2
import com.android.billingclient.api.w_2
import com.google.android.gms.internal.play_billing.zzb
import com.vungle.warren.utility.b0_2
import purchase2.PurchaseLogger

/**
 * Internally used to query the full set of SkuDetails at once.
 */
class PurchaseAgent(val billingClient: c_2,
                    val skus: MutableSet<String>,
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
            // An entry whose d() matches one already collected is skipped, so an sku returned by
            // both type queries appears once. A null subList still marks its type as finished.
            if (skuDetailsList.none { added -> added.d() == it.d() }) {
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
                skus.any { any -> any == it.d() }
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
        val clientImpl = billingClient as d_2
        // Each failure branch still hands a result with null details to the listener for this
        // type, so no branch returns without reporting.
        if (!clientImpl.a()) {
            clientImpl.f.a(MiscUtils.buildEventWithResponse(2, 8, p_2.k))
            listener.onResult(p_2.k, null)
        } else if (TextUtils.isEmpty(skuType)) {
            zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.")
            clientImpl.f.a(MiscUtils.buildEventWithResponse(49, 8, p_2.e))
            listener.onResult(p_2.e, null)
        } else {
            val querySkuDetailsResult =
                clientImpl.g(w_2(clientImpl, skuType, skuList, listener), 30000L, com.android.billingclient.api.b0_2(clientImpl, listener), clientImpl.c())
            // A null result from g() is reported with the response from e() and no details.
            if (querySkuDetailsResult == null) {
                val result: g = clientImpl.e()
                clientImpl.f.a(MiscUtils.buildEventWithResponse(25, 8, result))
                listener.onResult(result, null)
            }
        }
    }
}
