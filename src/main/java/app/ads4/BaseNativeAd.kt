package app.ads4

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

abstract class BaseNativeAd<AD> protected constructor() : BaseAd("") {
    final override val isReady: Boolean
        get() = throw NullPointerException()
    private var interceptor: ((AD, View) -> Boolean)? = null

    abstract fun loadAd(preload: Boolean)

    /**
     * An orientation change starts a fresh load that is not a preload.
     */
    final override fun setOrientation(orientation: ConfigChange) = loadAd(false)

    final override fun showInView(adView: ViewGroup, layoutId: Int, indicateAd: Boolean): Boolean {
        throw NullPointerException()
    }

    /**
     * Writes only unit_id. Being final, subclasses cannot add keys.
     */
    final override fun fillBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putString("unit_id", adUnitId)
        }
    }

    /**
     * Replaces any earlier interceptor, so only one is kept.
     */
    fun setInterceptor(interceptor: (AD, View) -> Boolean) {
        this.interceptor = interceptor
    }

    /**
     * A click handler that answers true when it handled the click itself; any other answer lets
     * the ad handle it.
     */
    fun setClickHandler(handler: (Any?, View) -> Any?) {
        setInterceptor { ad, view -> handler(ad, view) == true }
    }
}
