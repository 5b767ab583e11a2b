/*
 * Takes an ad and a view, ignores both and returns AdClickTracker.isAdFree(); NoNoOpClickHandler
 * is the single shared instance.
 */
package app.zenroto

import android.view.View
import kotlin.jvm.internal.Lambda
import interstitial.AdManager as AdClickTracker

class NoOpClickHandler(arity: Int) : Lambda<Any?>(arity), (Any?, View) -> Any? {

    override fun invoke(ad: Any?, view: View): Any? {
        return AdClickTracker.isAdFree()
    }

    companion object {
        @JvmField
        val NoNoOpClickHandler = NoOpClickHandler(2)
    }
}
