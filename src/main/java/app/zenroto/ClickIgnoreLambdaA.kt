/*
 * Two-argument function that ignores its object and view and returns AdPolicy.isAdFree().
 */
package app.zenroto

import android.view.View
import interstitial.AdManager as AdPolicy
import kotlin.jvm.internal.Lambda

object ClickIgnoreLambdaA : Lambda<Boolean>(2), Function2<Any?, View, Boolean> {
    override fun invoke(p1: Any?, p2: View): Boolean {
        return AdPolicy.isAdFree()
    }
}
