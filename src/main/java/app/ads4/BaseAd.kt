/*
 * Base for every ad kind: its show methods answer false unless a subclass overrides them, and
 * showOrLoad and showWithParams fall back to showDirect. Both forcePortrait forms route to
 * setOrientation, which the subclasses override to start a load.
 */
package app.ads4

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util2.InteropUtils as AdCallback
import app.ui5.BaseActivity

abstract class BaseAd(adId: String) {
    val adUnitId: String = adId
    var adTypeName: String? = null
    var callback: AdCallback? = null
    var consumed = false
    @get:JvmName("paramsBundle")
    val paramsBundle by lazy {
        fillBundle(Bundle())
    }

    fun getParamsBundle(): Bundle = paramsBundle
    open val isReady = false
    open val isConsumed get() = consumed

    open fun showDirect() = false

    open fun showInView(adView: ViewGroup, layoutId: Int, indicateAd: Boolean) = false

    open fun showInContainer(container: FrameLayout) = false

    open fun show(activity: Activity, cacheExpired: Long, strategicalOnly: Boolean) = false

    open fun showOrLoad(activity: Activity, cacheExpired: Long, strategicalOnly: Boolean) =
        showDirect()

    open fun showWithParams(activity: BaseActivity) = showDirect()

    /**
     * Passes zero cacheExpired and false strategicalOnly, so subclasses that check them neither
     * wait nor refuse early.
     */
    fun showAdWithActivity(activity: Activity) = showOrLoad(activity, 0L, false)

    open fun setOrientation(orientation: ConfigChange) {}

    fun forcePortrait() = setOrientation(ConfigChange.Portrait)

    open fun fillBundle(bundle: Bundle): Bundle {
        bundle.putString("unit_id", adUnitId)
        return bundle
    }

    companion object {
        @JvmStatic
        fun forcePortrait(ad: BaseAd) {
            ad.setOrientation(ConfigChange.Portrait)
        }
    }
}
