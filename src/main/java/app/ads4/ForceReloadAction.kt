/*
 * Wraps an interstitial as a no-argument function that calls reset(true) on it.
 */
package app.ads4

class ForceReloadAction(
    private val ad: BaseInterstitialAd<*>
) : () -> Unit {
    override fun invoke() {
        ad.reset(true)
    }
}
