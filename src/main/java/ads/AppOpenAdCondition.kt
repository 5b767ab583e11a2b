package ads

import interstitial.AdManager

/**
 * App-open ad interceptor: ad-free users never get the app-open ad.
 */
object AppOpenAdCondition : () -> Boolean {
    override fun invoke(): Boolean = AdManager.isAdFree()
}
