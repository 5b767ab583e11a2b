package app.ads4

import app.ads5.AdCreator
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.Observer
import app.ui5.MainAdInitializer
import billing.BillingManager
import logging.AdLog
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.lang.ref.WeakReference

object AdManager {
    /**
     * The key the ad module registers its factory, provider and type under.
     */
    const val adProviderKey = "admob-ad"

    @Volatile
    var adFactories = HashMap<String, AdCreator>()
    @Volatile
    var adTypes = HashMap<String, Any>()
    @Volatile
    var adProviders = HashMap<String, Any>()
    val ads = HashMap<String, BaseAd>()

    /**
     * The same map as ads.
     */
    val adInstances get() = ads

    /**
     * Set when the app was opened from a push; the app-open ad is then not shown for that start.
     */
    @Volatile
    @JvmField
    var isAdsReady = false

    /**
     * The activity ads were last initialised for; held weakly so it is not kept after it is gone.
     */
    private var activityRef: WeakReference<Activity>? = null

    fun getOrCreateAd(
        context: Context,
        type: AdType,
        adId: String,
        factoryId: String
    ): BaseAd? {
        // Throws IllegalStateException when no factory is registered, so the fallback below never
        // reads an empty map.
        check(adFactories.isNotEmpty()) {
            "absent ad-module dependent. add ad-module first."
        }
        // An unknown factoryId falls back to the first factory in map iteration order.
        val adFactory = adFactories[factoryId] ?: adFactories.values.first()
        var ad = ads[adId]
        if (ad == null) {
            ad = adFactory.createAd(context, type, adId, null)
            // Failed creations are not cached, so the next call tries again.
            if (ad != null) {
                ads[adId] = ad
            }
        }
        return ad
    }

    fun getAd(adUnitId: String?): BaseAd? {
        if (AdLog.isLoggable(Log.WARN)) {
            Log.w("AdManager", "getAd $adUnitId")
        }
        return ads[adUnitId]
    }

    /**
     * The ad created for a placement (its adTypeName, such as "home_banner_ad"), or null when none
     * was created. A scene names where it is about to be shown and goes into its params as "scene".
     */
    @JvmStatic
    fun getAd(placement: String, scene: String?): BaseAd? {
        val ad = ads.values.firstOrNull { it.adTypeName == placement } ?: ads[placement] ?: return null
        if (scene != null) {
            ad.paramsBundle.putString("scene", scene)
        }
        return ad
    }

    @JvmStatic
    fun getNativeAd(placement: String, scene: String?): BaseAd? = getAd(placement, scene)

    @JvmStatic
    fun isAdReady(placement: String): Boolean = getAd(placement, null)?.isReady == true

    /**
     * Starts loading the placement's ad unless it is ready; forcePortrait is the call that makes
     * each ad kind load.
     */
    @JvmStatic
    fun prepare(placement: String) {
        val ad = getAd(placement, null) ?: return
        if (!ad.isReady) {
            BaseAd.forcePortrait(ad)
        }
    }

    @JvmStatic
    fun load(placement: String) = prepare(placement)

    fun init(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /**
     * Runs MainAdInitializer with the ad-free state now and again whenever it changes while the
     * activity lives.
     */
    fun attach(activity: MainActivity) {
        init(activity)
        val initializer = MainAdInitializer(activity)
        BillingManager.getInstance().vipState.observe(activity, Observer { initializer(it == true) })
    }
}
