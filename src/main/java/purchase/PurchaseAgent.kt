package purchase

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.purchase.UserIdManager
import billing.BillingManager
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase.data.EntitlementsBean
import purchase3.PurchaseApi
import purchaseconfig.PurchaseSettings

/**
 * The purchase module's entry point: the app sets its context, settings and user repository at
 * start, and reads the billing manager and the entitlement and purchase state through it. The
 * state itself is kept by [BillingManager].
 */
object PurchaseAgent {

    var context: Context? = null

    var debug: Boolean
        get() = BillingManager.debug
        set(value) {
            BillingManager.debug = value
        }

    /** Setting these also fills the backend settings that sign and name the module's requests. */
    var settings: PurchaseSettings = PurchaseSettings()
        set(value) {
            field = value
            BillingManager.settings.also {
                it.jwtIss = value.jwtIss
                it.jwtKid = value.jwtKid
                it.jwtKey = value.jwtKey
                it.projectName = value.appName
                it.appVersion = value.appVersion
                it.appPackage = value.applicationId
                it.isUseSandbox = value.isDebug
                it.enabled = true
            }
        }

    /** The application context; [context] must be set before the first read. */
    val contextWrapper: ApplicationContextHolder by lazy {
        ApplicationContextHolder(context!!.applicationContext as Application)
    }

    var repository: UserIdManager? = null

    /** Whether the last entitlement list published held any entitlement (see saveEntitlement). */
    var hasEntitlement = false
        private set

    /** Records whether the user currently holds any entitlement. */
    fun saveEntitlement(has: Boolean) {
        hasEntitlement = has
    }

    val purchaseApi: PurchaseApi
        get() = BillingManager.purchaseApi.value

    val billingManager: BillingManager by lazy { BillingManager.getInstance() }

    fun getEntitlementManager(): EntitlementManager = EntitlementManager

    fun getPurchaseManager(): PurchaseManager = PurchaseManager

    object EntitlementManager {
        /** The user's valid entitlements, as the purchase backend last reported them. */
        val entitlements: LiveData<List<EntitlementsBean>>
            get() = BillingManager.entitlements.liveData
    }

    object PurchaseManager {
        /** The purchases Play Billing last reported. */
        val purchases: LiveData<List<Purchase>>
            get() = BillingManager.purchasesLiveData
    }
}
