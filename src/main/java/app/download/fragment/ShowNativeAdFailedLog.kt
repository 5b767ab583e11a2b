/*
 * Lazy log message for a failed native ad in the download list. It reports the VIP flag and
 * whether reward readiness is exactly true.
 */
package app.download.fragment

import billing.BillingManager
import reward.RewardState

val ShowNativeAdFailedLog: () -> Any = {
    "DownloadListFragmentTT:: showNativeAd: download list show native ad failed ! vip = ${
        BillingManager.getInstance().isVip()
    } , removead = ${RewardState.rewardReady.value == true}"
}
