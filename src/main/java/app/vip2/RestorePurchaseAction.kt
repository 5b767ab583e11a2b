/*
 * Builds the VIP screen by supplying the activity's view model and a member color scheme as
 * composition locals, then wiring VipGuideContent's callbacks to billing and analytics. Each
 * callback sends its event name to Firebase Analytics and, with the same name and bundle, to k_2.k
 * along with AppLogger.logBus. Buying and product selection share state through
 * activity.viewModel.selectedSku: selection writes it and purchase reads it. Refresh raises the
 * view model's isLoading flag before asking the billing repository to refresh.
 */
package app.vip2

import android.os.Bundle
import androidx.activity.k_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import billing.BillingManager
import logging.AppLogger
import app.membercenter.MemberLocals
import com.synerix.android.purchase.billing.BillingRepository
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.member.VipCompositionLocals
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

@Composable
fun VipScreenContent(activity: VipGuidActivity){
    // VipGuideContent and the composables inside it can read the view model and color scheme from
    // these locals instead of taking them as parameters.
    CompositionLocalProvider(
        VipCompositionLocals.LocalVipState provides activity.viewModel,
        MemberLocals.LocalMemberColorScheme provides VipGuidHelper.colorScheme
    ) {
        VipGuideContent(
            backCallback = VipGuidCloseAction(activity),
            policyCallback = VipGuidLinkHandler(activity),
            restoreCallback = {
                BillingManager.billingRepository?.restorePurchases()
                FirebaseAnalytics.getInstance(activity).logEvent("vip_restore", null)
                k_2.k("vip_restore", null, AppLogger.logBus)
            },
            buyVipCallback = {
                FirebaseAnalytics.getInstance(activity).logEvent("vip_buy_click", null)
                k_2.k("vip_buy_click", null, AppLogger.logBus)
                val vipBillingData = activity.viewModel.selectedSku
                if (vipBillingData != null) {
                    // Reached only when a SKU has been selected; with none, the click is only
                    // logged and no purchase starts. The product id is stored on the purchase
                    // listener before BillingManager.purchase is called, so it is already set when
                    // the purchase flow begins.
                    val productId = vipBillingData.sku.sku
                    activity.purchaseListener.productId = productId
                    val bundle = Bundle()
                    bundle.putString("from", activity.pageFrom)
                    bundle.putString("product_id", productId)
                    FirebaseAnalytics.getInstance(activity).logEvent("vip_subscribe", bundle)
                    k_2.k("vip_subscribe", bundle, AppLogger.logBus)
                    BillingManager.purchase(activity, vipBillingData.sku)
                }
            },
            refreshCallback = {
                FirebaseAnalytics.getInstance(activity).logEvent("vip_refresh", null)
                k_2.k("vip_refresh", null, AppLogger.logBus)
                val viewModel = activity.viewModel
                AppLogger.logBus.log { "refreshPurchaseAgent: " }
                viewModel.isLoading.value = true
                BillingManager.billingRepository?.let { BillingRepository.refreshPurchases(it) }
            },
            selectedSkuCallback = { item ->
                val viewModel = activity.viewModel
                val pageFrom = activity.pageFrom
                viewModel.selectedSku = item
                val productId = item.sku.sku
                val bundle = Bundle()
                bundle.putString("from", pageFrom)
                bundle.putString("product_id", productId)
                FirebaseAnalytics.getInstance(activity).logEvent("vip_product", bundle)
                k_2.k("vip_product", bundle, AppLogger.logBus)
            },
        )
    }
}
