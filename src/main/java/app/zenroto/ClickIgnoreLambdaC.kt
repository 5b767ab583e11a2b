/*
 * Ignores its arguments and returns AdPolicy.isAdFree(); AdNativeLoader sets it as a native ad's
 * interceptor.
 */
package app.zenroto

import android.view.View
import interstitial.AdManager as AdPolicy
import kotlin.jvm.internal.Lambda

object ClickIgnoreLambdaC : Lambda<Boolean>(2), Function2<Any?, View, Boolean> {
    override fun invoke(p1: Any?, p2: View): Boolean {
        return AdPolicy.isAdFree()
    }
}
