/*
 * Fetches the product catalogue from the purchase API for the configured issuer on the android
 * platform. It keeps only products whose id is non-empty and whose package name matches the
 * configured app package. It then asks PurchaseAgent to look up details for those ids from the
 * billing client. The details arrive in ProductSkuDetailsCallback, which posts them to the shared
 * SKU details holder. Any exception from the request or processing is swallowed and logged only in
 * debug mode.
 */
package app.billing.purchase

import billing.BillingManager
import android.util.Log
import purchase3.PurchaseApi
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.billing.BillingRepository
import com.synerix.android.purchase.data.ProductsData
import kotlinx.coroutines.CoroutineScope

internal class QuerySkuDetailsCoroutine(private val repository: BillingRepository) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // execute() runs the request synchronously on the coroutine's current thread.
            val execute =
                (BillingManager.purchaseApi.value as PurchaseApi).getProducts(
                    BillingManager.config().jwtIss ?: "",
                    "android"
                ).execute()
            // An unsuccessful response, a null body or a null product list ends the call with
            // nothing posted.
            if (execute.isSuccessful) {
                (execute.body() as ProductsData?)?.let { data ->
                    data.getProducts()?.let { products ->
                        val filterIndexed = products.filterIndexed { _, productsBean ->
                            val product_id = productsBean.getProduct_id()
                            // Comparing isEmpty() with false rejects both null and empty ids in
                            // one test.
                            product_id?.isEmpty() == false && productsBean.getApp_package_name() == BillingManager.config().appPackage
                        }
                        // toSet() below drops duplicate ids before the lookup.
                        val productIds = filterIndexed.map { it.getProduct_id() ?: "" }
                        PurchaseAgent(
                            repository.billingClient,
                            productIds.toSet(),
                            ProductSkuDetailsCallback()
                        ).querySkuDetails()
                    }
                }
            }
        } catch (e: Exception) {
            if (BillingManager.debug) {
                Log.e("PurchaseAgent::", "BillingRepository.querySkuDetailsAsync: ", e)
            }
        }
    }

    private class ProductSkuDetailsCallback : PurchaseAgent.SkuDetailsCallback {
        override fun onSkuDetails(list: List<SkuDetails>) {
            BillingManager.skuDetailsHolder().skuDetails.postValue(list)
        }
    }
}
