/*
 * Ignores the new value: if the loader's ad is shown, it reports false to onAdCallback.
 */
package app.zenroto

import kotlin.jvm.internal.Lambda

internal class PlayingStateObserver(private val owner: AdNativeLoader): Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isPlaying: Boolean) {
        if (owner.isAdShown) {
            owner.onAdCallback.invoke(false)
        }
    }
}
