/*
 * Holds one adapter built from purchase state read at first access.
 */
package app.vip2

import billing.BillingManager

object AppLovinAdapterHolder {
    val adapter = com.google.ads.mediation.applovin.b_2(BillingManager.getPurchaseRepository().state.value)
}
