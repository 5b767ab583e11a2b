package app.ads5

import android.content.Context
import android.os.Bundle
import app.ads4.AdType
import app.ads4.BaseAd

interface AdCreator {
    /**
     * The result is nullable, so callers must handle no ad being created.
     */
    fun createAd(context: Context, adType: AdType, adUnitId: String, config: Bundle?): BaseAd?

    companion object {
        /**
         * Called once at app start: makes sure the AdMob module's factory is registered under the
         * ad-module key, so ads can be created even when nothing registered one before.
         */
        fun init() {
            if (app.ads4.AdManager.adFactories[app.ads4.AdManager.adProviderKey] == null) {
                app.ads4.AdManager.adFactories[app.ads4.AdManager.adProviderKey] = com.synerix.android.admob.ad.a_2()
            }
        }
    }
}
