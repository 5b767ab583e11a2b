/*
 * Two-argument function that ignores the ad and the view and returns AdClickTracker.isAdFree();
 * DefaultDefaultClickHandler is its single shared instance.
 */
package app.zenroto

import android.view.View
import kotlin.jvm.internal.Lambda
import interstitial.AdManager as AdClickTracker

class DefaultClickHandler(arity: Int) : Lambda<Any?>(arity), (Any?, View) -> Any? {

    override fun invoke(ad: Any?, view: View): Any? {
        return AdClickTracker.isAdFree()
    }

    companion object {
        @JvmField
        val DefaultDefaultClickHandler = DefaultClickHandler(2)
    }
}
