/*
 * Empties the ad registry's ads when given true; passing null throws at the !! check.
 */
package app.res

import app.ads4.AdManager as AdRegistry

object CacheClearer : (Boolean?) -> Unit {
    override fun invoke(activate:Boolean?) {
        if (activate!!) {
            AdRegistry.ads.clear()
        }
    }
}
