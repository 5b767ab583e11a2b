/*
 * Asks the billing client for in-app purchases and passes the list to QueryPurchasesCallback. That
 * callback first compares the account id on the first purchase with the stored user id. When the
 * two differ, it enqueues a network post of the new id as an alias. It then hands the full list to
 * the optional caller callback, to the repository's k method and to the shared purchases LiveData,
 * in that order. The alias post is enqueued, so it does not hold up delivery of the list.
 */
package app.billing.purchase

import billing.BillingManager
import android.util.Log
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase.billing.BillingRepository
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.purchase.AliasCallback

internal class QueryPurchasesCoroutine(
    private val repository: BillingRepository,
    private val callback: ((ArrayList<Purchase>) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val purchasesCallback = QueryPurchasesCallback(repository, callback)
        if (BillingManager.debug) {
            Log.d("PurchaseAgent::", "queryPurchasesAsync called")
        }
        // The billing result code is ignored, and the returned list is copied into an ArrayList
        // before delivery.
        repository.billingClient.queryPurchasesAsync("inapp") { _, purchases ->
            purchasesCallback(ArrayList(purchases))
        }
    }

    private class QueryPurchasesCallback(
        private val repository: BillingRepository,
        private val callback: ((ArrayList<Purchase>) -> Unit)?
    ) : (ArrayList<Purchase>) -> Unit {

        override fun invoke(allPurchases: ArrayList<Purchase>) {
            if (allPurchases.isNotEmpty()) {
                // Only the first purchase's account identifiers are checked; an empty list skips
                // the alias step but still reaches the deliveries below.
                allPurchases[0].accountIdentifiers.let { externalIds ->
                    if (externalIds != null) {
                        val alias = externalIds.obfuscatedAccountId
                        if (!alias.isNullOrEmpty()) {

                            /**
                             * 校验 alias 跟之前保存的是否一致
                             */
                            val userIdManager = BillingManager.userIdManager
                            val preAlias = userIdManager.getUserId()
                            if (alias != preAlias && alias.isNotEmpty()) {
                                if (BillingManager.debug) {
                                    Log.d("PurchaseAgent::", "[user]alias to -> $alias")
                                }
                                // The request body is a JSON object with a single user_id field,
                                // sent with a UTF-8 JSON media type.
                                val body = JSONObject().run {
                                    put("user_id", alias)
                                    toString()
                                }.toRequestBody("application/json; charset=utf-8".toMediaType())
                                userIdManager.api.postAlias(body)
                                    .enqueue(AliasCallback(alias))

                            } else {
                                if (BillingManager.debug) {
                                    Log.d(
                                        "PurchaseAgent::",
                                        "[user]bindUserAccount ignore($alias).Already bind or empty"
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // These three deliveries run even when the list is empty or the alias step was
            // skipped.
            callback?.invoke(allPurchases)
            repository.k(allPurchases)
            // postValue lets this run off the main thread, and observers receive the list later on
            // the main thread.
            BillingManager.purchasesLiveData.postValue(allPurchases)
        }

    }

}
