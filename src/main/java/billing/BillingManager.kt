package billing

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.BillingCallback
import app.network.LoopbackRedirect
import app.purchase.UserIdManager
import app.purchase3.EntitlementRepository
import purchase.PurchaseAgent
import app.purchase3.SkuDetailsStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.billing.BillingRepository
import com.synerix.android.purchase.billing.issue.PaymentIssueManager
import download2.DownloadStore2
import okhttp3.OkHttpClient
import purchase.PurchaseConfigSettings
import purchase3.PurchaseApi
import purchase3.PurchaseAuth
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import selnevia.instagram.video.downloader.photo.App

/**
 * The app's purchase state. Purchases come from Google Play Billing; the user counts as VIP (ad
 * free, premium) only while a purchase in the PURCHASED state is recorded in purchasesLiveData.
 * The companion also holds the purchase backend's client, settings and helpers.
 */
class BillingManager private constructor() : PurchasesUpdatedListener {

    private val vip = MutableLiveData(false)

    @Volatile
    private var premium = false

    /**
     * Set only through setPremium while debugging is on.
     */
    @Volatile
    private var premiumOverride = false

    @get:JvmName("getIsVipLiveData")
    val isVip: LiveData<Boolean> get() = vip
    val vipState: LiveData<Boolean> get() = vip
    val vipStatus: LiveData<Boolean> get() = vip
    val premiumState: LiveData<Boolean> get() = vip
    val loginState: LiveData<Boolean> get() = vip
    val remainLiveData: LiveData<Boolean> get() = vip
    val billingSource: LiveData<Boolean> get() = vip
    val purchaseStatus: LiveData<Boolean> get() = vip
    val state: LiveData<Boolean> get() = vip

    val isPurchased: Boolean get() = premium

    fun isVip(): Boolean = premium

    fun isPremium(): Boolean = premium

    /**
     * The developer switch. It takes effect only while debugging is on, so a release build stays
     * unpaid unless Play reports a purchase.
     */
    fun setPremium(value: Boolean) {
        if (!debug) {
            return
        }
        premiumOverride = value
        onPurchasesChanged(purchasesLiveData.value)
    }

    /**
     * The home task view starts visible only when a task is already current.
     */
    fun isTaskViewEnabled(): Boolean = DownloadStore2.taskLiveData.value != null

    /**
     * The one store of product details; the other names read the same store.
     */
    @JvmField
    val skuRepository = SkuDetailsStore()
    @JvmField
    val skuDetailsCache = skuRepository
    @JvmField
    val client = skuRepository
    @JvmField
    val repository = skuRepository
    @JvmField
    val acknowledgeManager = skuRepository
    @JvmField
    val skuDetails: MutableLiveData<List<SkuDetails>> = skuRepository.skuDetailsLiveData

    @JvmField
    val packageName: String = App.instance?.packageName ?: ""

    private val billingClient: BillingClient? = App.instance?.let {
        BillingClient.newBuilder(it).setListener(this).enablePendingPurchases().build()
    }

    init {
        connect()
    }

    /**
     * Connects to Play Billing and loads the owned purchases. A failed setup is published through
     * billingState.showToast as its response code.
     */
    fun connect() {
        val client = billingClient ?: return
        if (client.isReady) {
            queryPurchases()
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                billingState.showToast.postValue(result.responseCode)
                if (debug) {
                    Log.d("PurchaseAgent::", "onBillingSetupFinished: ${result.responseCode} ${result.debugMessage}")
                }
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                billingState.showToast.postValue(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            }
        })
    }

    /**
     * Queries owned in-app products and subscriptions and publishes both lists together.
     */
    fun queryPurchases() {
        val client = billingClient ?: return
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP) { inAppResult, inApp ->
            client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { subsResult, subs ->
                if (inAppResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    subsResult.responseCode == BillingClient.BillingResponseCode.OK
                ) {
                    purchasesLiveData.postValue(ArrayList(inApp + subs))
                }
            }
        }
    }

    fun launch(activity: Activity, details: SkuDetails) {
        val client = billingClient
        if (client == null) {
            purchaseListener?.onPurchasesUpdated(
                BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                    .build(),
                null
            )
            return
        }
        // A flow that doesn't start (the store's answer included) comes back through onPurchasesUpdated.
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
    }

    /**
     * Play's answer to a purchase flow. Bought purchases are recorded (which makes the user VIP),
     * acknowledged, and reported to the listener.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val listener = purchaseListener
        listener?.onPurchasesUpdated(result, purchases)
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases.isNullOrEmpty()) {
            return
        }
        val tokens = purchases.map { it.purchaseToken }
        val kept = purchasesLiveData.value?.filter { it.purchaseToken !in tokens } ?: emptyList()
        purchasesLiveData.postValue(ArrayList(kept + purchases))
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            if (!purchase.isAcknowledged) {
                billingClient?.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { ack ->
                    if (debug) {
                        Log.d("PurchaseAgent::", "acknowledgePurchase: ${ack.responseCode}")
                    }
                }
            }
            listener?.onPurchaseResult(purchase.skus.getOrNull(0) ?: "", false)
        }
    }

    /**
     * Runs on the main thread whenever purchasesLiveData gets a value.
     */
    fun onPurchasesChanged(purchases: List<Purchase>?) {
        val bought = purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true
        premium = bought || premiumOverride
        if (Looper.myLooper() == Looper.getMainLooper()) {
            vip.value = premium
        } else {
            vip.postValue(premium)
        }
    }

    /**
     * Calls onPurchasesChanged with every value set, including ones posted from other threads.
     */
    class PurchasesLiveData : MutableLiveData<List<Purchase>>() {
        override fun setValue(value: List<Purchase>?) {
            super.setValue(value)
            getInstance().onPurchasesChanged(value)
        }
    }

    class BillingState {
        /**
         * 0 until Play Billing answers; then the setup response code, 0 meaning OK.
         */
        val showToast = MutableLiveData(0)
    }

    companion object {
        private const val PURCHASE_BASE_URL = "https://purchase.backend.example/"

        @Volatile
        private var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(): BillingManager {
            return instance ?: synchronized(this) {
                instance ?: BillingManager().also { instance = it }
            }
        }

        fun instance(): BillingManager = getInstance()

        fun skuDetailsHolder(): BillingManager = getInstance()

        fun skuRepository(): SkuDetailsStore = getInstance().skuRepository

        fun skuDetailsStore(): SkuDetailsStore = getInstance().skuRepository

        fun getProductState(): SkuDetailsStore = getInstance().skuRepository

        fun getPurchaseState(): BillingManager = getInstance()

        fun getPurchaseRepository(): BillingManager = getInstance()

        val skuListLiveData: LiveData<List<SkuDetails>> get() = getInstance().skuDetails

        fun isVip(): Boolean = getInstance().isPurchased

        @JvmField
        var debugEnabled = false

        var debug: Boolean
            get() = debugEnabled
            set(value) {
                debugEnabled = value
            }

        val isDebug: Boolean get() = debugEnabled

        /**
         * Told about the purchase flow the current page started.
         */
        @JvmField
        var purchaseListener: BillingCallback? = null

        var discountListener: BillingCallback?
            get() = purchaseListener
            set(value) {
                purchaseListener = value
            }

        val billingCallback: BillingCallback? get() = purchaseListener

        @JvmStatic
        fun launchPurchase(activity: Activity, details: SkuDetails) = getInstance().launch(activity, details)

        fun launchBillingFlow(activity: Activity, details: SkuDetails) = getInstance().launch(activity, details)

        fun purchase(activity: Activity, details: SkuDetails) = getInstance().launch(activity, details)

        val purchasesLiveData = PurchasesLiveData()

        val billingState = BillingState()

        /**
         * The Play Billing wrapper of the purchase module, once it has been created.
         */
        var billingRepository: BillingRepository? = null

        /**
         * The purchase module's entitlement repository, built on first use.
         */
        internal val entitlements: EntitlementRepository by lazy { EntitlementRepository(purchaseApi.value, PurchaseAgent) }

        internal fun entitlementRepository(): EntitlementRepository = entitlements

        internal fun getEntitlementRepository(): EntitlementRepository = entitlements

        internal fun entitlementSource(): EntitlementRepository = entitlements

        /**
         * The purchase module's settings (JWT issuer, key id and key, project, app version and
         * package).
         */
        var settings = PurchaseConfigSettings()

        fun config(): PurchaseConfigSettings = settings

        fun getPurchaseConfigSettings(): PurchaseConfigSettings = settings

        /**
         * No server clock offset is kept, so both read the device clock.
         */
        fun currentTime(): Long = System.currentTimeMillis()

        fun getServerTime(): Long = System.currentTimeMillis()

        private fun preferences() =
            App.instance!!.getSharedPreferences("purchase_preferences", Context.MODE_PRIVATE)

        val purchaseApi: Lazy<PurchaseApi> = lazy {
            Retrofit.Builder()
                .baseUrl(PURCHASE_BASE_URL)
                .client(OkHttpClient.Builder().addInterceptor(PurchaseAuth.JwtInterceptor())
                    .addInterceptor(LoopbackRedirect("purchase.base.url", "purchase.backend.example")).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PurchaseApi::class.java)
        }

        val userIdManager by lazy { UserIdManager(preferences(), com.vungle.warren.utility.e_2(), purchaseApi.value) }

        val paymentIssueManager by lazy { PaymentIssueManager(preferences()) }
    }
}
