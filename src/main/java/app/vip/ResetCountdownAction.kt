package app.vip

import interstitial.AdManager

/**
 * The argument is ignored; countdowns reset only once the user is ad free.
 */
object ResetCountdownAction : (List<*>?) -> Unit {
    /**
     * Callback for when data changes.
     *
     * @param t The new data
     */
    override fun invoke(t: List<*>?) {
        if (AdManager.isAdFree()) {
            DiscountManager.resetCountdowns()
        }
    }

}
