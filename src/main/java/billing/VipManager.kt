package billing

import android.app.Activity

/**
 * VIP answers for the main screen and the ad rules. All of them read BillingManager, so nobody is
 * VIP or ad free unless Play Billing has a bought purchase recorded.
 */
object VipManager {

    @JvmStatic
    fun isVip(): Boolean = BillingManager.getInstance().isPurchased

    @JvmStatic
    fun isAdFree(): Boolean = BillingManager.getInstance().isPurchased

    @JvmStatic
    fun hasNoAds(): Boolean = BillingManager.getInstance().isPurchased

    /**
     * Asks Play Billing again for the owned purchases, reconnecting first when needed.
     */
    @JvmStatic
    fun refreshState(activity: Activity) {
        BillingManager.getInstance().connect()
    }

    @JvmStatic
    fun syncStatus() {
        BillingManager.getInstance().connect()
    }
}
