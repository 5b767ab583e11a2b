/*
 * Lazy log message for a failed initial interstitial. It reports the VIP flag and whether reward
 * readiness is exactly true.
 */
package app.download.fragment

import billing.BillingManager
import reward.RewardState

val InterstitialInitFailLog: () -> Any = {
    "Advert:: onChanged: init ad show  ad failed ! vip = ${
        BillingManager.getInstance().isVip()
    } , removead = ${RewardState.rewardReady.value == true}"
}
