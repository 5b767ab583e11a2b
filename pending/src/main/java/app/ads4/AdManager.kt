package app.ads4

import app.ads5.AdCreator
import android.content.Context
import android.util.Log
import logging.AdLog

object AdManager {
    @Volatile
    var adFactories = HashMap<String, AdCreator>()
    @Volatile
    var adTypes = HashMap<String, Any>()
    @Volatile
    var adProviders = HashMap<String, Any>()
    val ads = HashMap<String, BaseAd>()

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
}
