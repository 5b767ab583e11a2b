/*
 * Reports billing outcomes as analytics events. Each event is logged to FirebaseAnalytics and also
 * passed with the same name and Bundle to k_2.k with AppLogger.logger, but only when App.instance
 * is non-null; onSuccess still runs when it is null. A purchase result with isPro false logs
 * vip_subscribe_succeed and calls onSuccess, while isPro true logs vip_restore_success with no
 * bundle.
 */
package app.firebase

import android.os.Bundle
import androidx.activity.k_2
import app.billing.BillingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import logging.AppLogger

class PurchaseListener(
    private val page: String,
    private val onSuccess: (() -> Unit)? = null
) : BillingCallback {
    private val onError: (() -> Unit)? = null
    /**
     * Set by the caller before purchasing: the failure event reads this field, whereas the result
     * event uses its own productId parameter.
     */
    @JvmField var productId = ""

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val billingResultCode = billingResult.responseCode
        // Only non-OK codes are handled; an OK update produces no event or callback here.
        if (billingResultCode != BillingClient.BillingResponseCode.OK) {
            App.instance?.also { context ->
                val bundle = Bundle().apply {
                    putString("from", page)
                    putString("product_id", productId)
                }
                FirebaseAnalytics.getInstance(context).logEvent("vip_subscribe_failed", bundle)
                k_2.k("vip_subscribe_failed", bundle, AppLogger.logger)
            }
            onError?.invoke()
        }
    }

    override fun onPurchaseResult(productId: String, isPro: Boolean) {
        if (!isPro) {
            App.instance?.also { context ->
                val bundle = Bundle().apply {
                    putString("from", page)
                    putString("product_id", productId)
                }

                FirebaseAnalytics.getInstance(context).logEvent("vip_subscribe_succeed", bundle)
                k_2.k("vip_subscribe_succeed", bundle, AppLogger.logger)
            }

            onSuccess?.invoke()
        } else {
            App.instance?.also { context ->
                //记录恢复成功埋点
                FirebaseAnalytics.getInstance(context).logEvent("vip_restore_success", null)
                k_2.k("vip_restore_success", null, AppLogger.logger)
            }
        }
    }

}
